/*
 * Shows the list of news items passed on by LoadNewsActivity. It reads the "listaNoticias"
 * parcelable list from the launching intent's extras and binds it to the ListView through
 * ItemRssAdapter, after setting up the banner area and the app-icon header.
 */
package com.ixdarix;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zenlerix.me.old.prank.convert.AnunciosNoticias;
import com.zenlerix.me.old.prank.convert.R;
import com.dalratia.RSSObject;

import java.util.List;

public class ListNewsActivity extends AnunciosNoticias {
	
	private ListView mList;	
	private ItemRssAdapter adapter;
	LinearLayout banner;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	     setContentView(R.layout.activity_list_news);
	     
	     mList = (ListView)findViewById(R.id.lstItemsRss);
	     banner = (LinearLayout) findViewById(R.id.hueco_banner);
	     banner(banner);
         
    	try { 
    				ImageView img = (ImageView) findViewById(R.id.imgIconLista);
    				img.setImageDrawable(getPackageManager().getApplicationIcon(getPackageName()));    				
    	} catch (PackageManager.NameNotFoundException e) {
    		e.printStackTrace();
    	}
	    
	     // Expects the extras to be present; LoadNewsActivity adds this list only when it opens
	     // the list screen.
	     Bundle b = getIntent().getExtras();
	     List<RSSObject> list  = b.getParcelableArrayList("listaNoticias");
	     adapter = new ItemRssAdapter(ListNewsActivity.this, list);
		 adapter.notifyDataSetChanged();
	     mList.setAdapter(adapter);
	}
}
