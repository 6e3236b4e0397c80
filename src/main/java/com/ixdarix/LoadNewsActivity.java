/*
 * Acts as the loading screen that ReceiverPush opens for a push. It reads "openActivity" from the
 * push payload to pick the list screen (0, also the default) or the single-news screen (1). It
 * builds the recent-posts API address from the first subscribed push channel and starts an async
 * JSONParserRSS fetch. The callback fills the chosen intent with the list or with the matching
 * item, starts it, and finishes this activity. On a load error it shows a toast and finishes
 * without navigating.
 */
package com.ixdarix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.widget.Toast;

import com.zenlerix.me.old.prank.convert.R;
import com.parse.ParseInstallation;
import com.dalratia.JSONParserRSS;
import com.dalratia.RSSObject;
import com.dalratia.ReadJSONCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LoadNewsActivity extends Activity {

	Intent intent;
	JSONObject paramsPush;
	/**
	 * Stays 0 when there are no extras or the payload can't be parsed, so the list screen is the
	 * fallback.
	 */
	int open=0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_load_news);
		if (this.getIntent().getExtras() != null) {			
			try { 
				paramsPush = new JSONObject(this.getIntent().getExtras().getString("com.parse.Data")); 
				open = paramsPush.getJSONObject("data").getInt("openActivity");
			} catch (JSONException e) {
				e.printStackTrace();
			}	
		}
		
		intent = null;

		// Decidir a donde se debe ir... lista o noticia.
			if(open == 0){
				intent = new Intent(LoadNewsActivity.this, ListNewsActivity.class);
			}else if(open==1){
				intent = new Intent(LoadNewsActivity.this, NoticiasActivity.class);
			}

		// Only the first channel is used. A channel outside the eight listed codes leaves the base
		// address without a language segment, while "es" gives the base plus
		// "/es/api/get_recent_posts".
		String channel = ParseInstallation.getCurrentInstallation().getList("channels").get(0).toString();
		String dirURL = "http://news.example";
		if (channel.equals("es")) {
			dirURL += "/es";
		} else if (channel.equals("pt")) {
			dirURL += "/pt";
		} else if (channel.equals("ar")) {
			dirURL += "/ar";
		} else if (channel.equals("ru")) {
			dirURL += "/ru";
		} else if (channel.equals("tr")) {
			dirURL += "/tr";
		} else if (channel.equals("de")) {
			dirURL += "/de";
		} else if (channel.equals("it")) {
			dirURL += "/it";
		} else if (channel.equals("fr")) {
			dirURL += "/fr";
		}
		dirURL += "/api/get_recent_posts";
		Log.e("adv", "Direccion URL: " + dirURL );
		
		intent.putExtra("OpenBlog", 0);
		JSONParserRSS parser = new JSONParserRSS(LoadNewsActivity.this, dirURL, new ReadJSONCallback() {
			@Override
			public void onCompleteRead(List<RSSObject> list) {
				if(open==0)
				intent.putParcelableArrayListExtra("listaNoticias", (ArrayList<? extends Parcelable>) list);
			else if(open==1){
				RSSObject temp = null;
				// Stays -1 if idNoticia is missing. If no item's ID matches, temp stays null and the
				// load ends as an error.
				int idPush = -1;
				try {
					idPush = paramsPush.getJSONObject("data").getInt("idNoticia");
				} catch (JSONException e) {  e.printStackTrace();  }
				for(RSSObject rss : list){
					if(rss.getID()==idPush){temp=rss; break;}
				}
				if(temp==null){ onError(null); return; }
				intent.putExtra("noticiaActual", temp);
			}
               startActivity(intent);
               finish();
			}
			@Override
			public void onError(Exception ex) {  
				Toast.makeText(LoadNewsActivity.this, "News could not be loaded", Toast.LENGTH_LONG).show();
				finish();
			}
		});
		parser.parseAsync();
	}
	
}
