/*
 * Shows a list of apps read from the nsdev_apps string-array resource and opens the store page of
 * whichever row is tapped. ShowData splits each comma-separated entry into parallel arrays, turns
 * them into one NSDEV_APPS_InflaterData per entry and hands that list to
 * NSDEV_APPS_InflaterListAdapter. The click listener reuses the URL array by row position, so list
 * order must stay the same as resource order. ShowData must run after setContentView, because it
 * looks up the ListView in that layout.
 */
package jp.co.ralsafen.nsdev.kanjigradeappslibrary;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

//アプリ選択画面
public class NSDEV_APPS_Activity extends Activity 
{
	// コンポーネント
	private String[] str_apps_name;					// アプリ名称
	/**
	 * These five arrays run in parallel: the same index describes the same resource entry, and
	 * ShowData sizes all of them to the entry count.
	 */
	private String[] str_apps_series;				// アプリ名称(シリーズ)
	private String[] str_nsdev_apps_image;			// アプリアイコン
	private String[] str_apps_url;					// アプリurl
	private String[] str_apps_info;					// アプリ情報
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
	    super.onCreate(savedInstanceState);
		this.setContentView(R.layout.nsdev_apps);

		ShowData();
	}

	@Override
	protected void onStart() 
	{
		super.onStart();
	}
	
	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
	}
	
	@Override
	protected void onPause() 
	{
		super.onPause();
	}
	
	@Override
	protected void onResume() 
	{
		super.onResume();
		return;
	}
	
	// データ
	public void ShowData()
	{		
		int i;
		//NSDEV_APPSデータの取得
        String[] data_array = getResources().getStringArray(R.array.nsdev_apps);

		//文字列を分解する
		i = 0;
		str_apps_series = new String[data_array.length];
		str_apps_name = new String[data_array.length];
		str_apps_url = new String[data_array.length];
		str_nsdev_apps_image = new String[data_array.length];
		str_apps_info = new String[data_array.length];

	    for (i = 0; i < data_array.length; i++)
		{
			// Each entry needs at least five comma-separated fields, as
			// series,name,packageId,icon,info, or the indexing below throws; a comma inside any
			// field shifts every later value.
			String[] splitData = data_array[i].split(",");
			str_apps_series[i] = splitData[0];
			str_apps_name[i] = splitData[1];
			str_apps_url[i] = "market://details?id=" + splitData[2];
			str_nsdev_apps_image[i] = splitData[3];
			str_apps_info[i] = splitData[4];
		}
		
		//アダプターに渡すデータの準備
		ArrayList<NSDEV_APPS_InflaterData> listInflaterData = new ArrayList<NSDEV_APPS_InflaterData>();
		NSDEV_APPS_InflaterData appsData = new NSDEV_APPS_InflaterData();
		// Only consecutive duplicates are blanked: series A,A,B,A give headers "A","","B","A";
		// starting from "" means the first row keeps its series.
		String str_series_backup = "";
		for(i=0;i<str_apps_name.length;i++)
		{
			// A fresh object is made on each pass, so every list entry is a separate row and not
			// one shared instance.
			appsData = new NSDEV_APPS_InflaterData();
			// 直前と同じシリーズ名は表示しない
			if(str_series_backup.equals(str_apps_series[i]))
				appsData.setTextline0("");
			else
				appsData.setTextline0(str_apps_series[i]);
			// Slot 1 carries the drawable name, which the adapter resolves to a resource id at
			// display time.
			appsData.setTextline1(str_nsdev_apps_image[i]);
			appsData.setTextline2(str_apps_name[i]);
			appsData.setTextline3(str_apps_info[i]);
		
			//リストに追加
			listInflaterData.add(appsData);
			
			//1つ前のシリーズ名を保持
			str_series_backup = str_apps_series[i];
		}
	    
		// アダプターを作成する
		NSDEV_APPS_InflaterListAdapter adapterInflaterData = 
	    		new NSDEV_APPS_InflaterListAdapter(this, listInflaterData);
		ListView lv_product_app = this.findViewById(R.id.listview_nsdev_apps);
		
		// ListViewにアダプターを設定する
		lv_product_app.setAdapter(adapterInflaterData);
		
	    //クリック時リスナー
		lv_product_app.setOnItemClickListener(new ListView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Intent発行
				Intent intent = new Intent(Intent.ACTION_VIEW);
				// Position maps straight to the URL array because exactly one row was added per
				// entry, in the same order.
				intent.setData(Uri.parse(str_apps_url[position]));
				startActivity(intent);
			}
	    });
		
	}
	
	//------------------------
	//Button通知
	//------------------------
	public void MenuOnClick(View v)
	{
		// Closes this screen and returns to the activity that started it.
		this.finish();
	}
	
}
