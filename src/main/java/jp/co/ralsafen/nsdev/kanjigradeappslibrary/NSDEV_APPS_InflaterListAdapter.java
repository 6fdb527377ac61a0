/*
 * Adapts a list of NSDEV_APPS_InflaterData to the app ListView, filling one nsdev_apps_line row
 * per item. getView reuses the convertView passed in when there is one, looks up its four child
 * views, and copies the item's slots into them. The icon is found at display time by looking up a
 * drawable whose name matches slot 1. Count, item and id all come straight from the list passed to
 * the constructor.
 */
package jp.co.ralsafen.nsdev.kanjigradeappslibrary;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class NSDEV_APPS_InflaterListAdapter extends BaseAdapter 
{
	private LayoutInflater layoutInflater_ = null;
	private ArrayList<NSDEV_APPS_InflaterData> listInflaterData = null;

	public NSDEV_APPS_InflaterListAdapter(Context context, ArrayList<NSDEV_APPS_InflaterData> objects) 
	{
		layoutInflater_ = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The caller's list is kept by reference, so getCount and getView read whatever it holds
		// at call time.
		listInflaterData = objects;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// positionがListViewの何番目の項目かを現す
		// convertViewがpositionに対応する項目を格納したView
		// まだViewが取得できていない場合だけ行レイアウトを生成する
		if (convertView == null) 
		{
			// The row is inflated only when no recycled view is given; a recycled view still holds
			// the previous row's values, which the code below overwrites.
			convertView = layoutInflater_.inflate(R.layout.nsdev_apps_line, null);
		}
		
		TextView tvAppsSeries;
		ImageView ivAppsImage;
		TextView tvAppsName;
		TextView tvAppsFree;
		
		// それぞれの項目を取得する
		tvAppsSeries = convertView.findViewById(R.id.tv_nsdev_apps_series);
		ivAppsImage = convertView.findViewById(R.id.iv_nsdev_apps_icon);
		tvAppsName = convertView.findViewById(R.id.tv_nsdev_apps_name);
		tvAppsFree = convertView.findViewById(R.id.tv_nsdev_apps_free);
		
		// シリーズ名が空なら非表示
		if(listInflaterData.get(position).getTextline0().equals(""))
			tvAppsSeries.setVisibility(View.GONE);
		else
		{
			tvAppsSeries.setVisibility(View.VISIBLE);
			tvAppsSeries.setText(listInflaterData.get(position).getTextline0());
		}		
		int appIconId = GetImageId(parent.getContext(),listInflaterData.get(position).getTextline1());
		ivAppsImage.setImageResource(appIconId);
		tvAppsName.setText(listInflaterData.get(position).getTextline2());
		tvAppsFree.setText(listInflaterData.get(position).getTextline3());
		
		// サブビューに設定した項目を返す
		return convertView;
	}
	
	//=======================
	// イメージIDを検索する
	//=======================
	private int GetImageId(Context appContext, String name) 
	{
    	Resources resources = appContext.getResources();
    	String packageName = appContext.getPackageName();
    	// getIdentifier returns 0 when no drawable of that name exists in this package.
    	return resources.getIdentifier(name, "drawable", packageName);
    }
	
	@Override
	public int getCount() 
	{
		return listInflaterData.size();
	}

	@Override
	public Object getItem(int position)
	{
		return listInflaterData.get(position);
	}

	@Override
	public long getItemId(int position) 
	{
		// The position doubles as the id, so an id names the same app only while the list order is
		// unchanged.
		return position;
	}
}
