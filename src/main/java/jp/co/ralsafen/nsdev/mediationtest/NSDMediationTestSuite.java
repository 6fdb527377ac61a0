/*
 * launch returns immediately, using neither its context nor its ad unit id.
 */
package jp.co.ralsafen.nsdev.mediationtest;

import android.content.Context;

public class NSDMediationTestSuite
{
	public static void launch(final Context context, final String adMobAdUnitId)
	{
        return;
	}
}
