/*
 * Displays one news item passed as the "noticiaActual" extra: a cover image, the title in one
 * asset font, and the body rebuilt as text and image views inside a scrolling LinearLayout. The
 * body HTML is cut at every inline image, and each piece is rendered with Html.fromHtml. The i-th
 * full image is placed after the i-th piece. Four share buttons route through onClick to helpers
 * that send the item's URL, and sometimes its title, to a named app or to a chooser. Two of them
 * fall back to a web share page when the app's activity can't be started.
 */
package com.ixdarix;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlerix.me.old.prank.convert.AnunciosNoticias;
import com.zenlerix.me.old.prank.convert.R;
import com.dalratia.RSSObject;
import com.squareup.picasso.Picasso;

import java.util.List;

public class NoticiasActivity extends AnunciosNoticias implements View.OnClickListener {
	
	/**
	 * Set in onCreate when extras exist and read by every share helper.
	 */
	RSSObject noticiaActual;	
	LinearLayout banner;
		
	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.ImgFacebook) shareFB();
		else if(v.getId()==R.id.ImgTwitter) shareTwitter();
		else if(v.getId()==R.id.ImgWhatsapp) shareWhatsapp();
		else if(v.getId()==R.id.ImgMore) shareMore();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_noticias);
	   
	    // Se carga las fuentes
	    Typeface typefaceTitulo = Typeface.createFromAsset(getAssets(), "Titulares.otf");
	    Typeface typefaceCuerpo = Typeface.createFromAsset(getAssets(), "Cuerpo.otf");
		
	    // botones compartir
		findViewById(R.id.ImgFacebook).setOnClickListener(this);
		findViewById(R.id.ImgTwitter).setOnClickListener(this);
		findViewById(R.id.ImgWhatsapp).setOnClickListener(this);
		findViewById(R.id.ImgMore).setOnClickListener(this);
		
		// Aplicar letra personalizada al titulo y al texto
		TextView txtTituloNoticia;
		txtTituloNoticia = (TextView) findViewById(R.id.txtTituloNoticia);
		txtTituloNoticia.setTypeface(typefaceTitulo);
	    
		//seccion publicidad SDK
		banner = (LinearLayout) findViewById(R.id.hueco_banner);
		banner(banner);
		anuncioPub();
	    	
    	try { 
    			ImageView img = (ImageView) findViewById(R.id.imgIconNoticias);
    			img.setImageDrawable(getPackageManager().getApplicationIcon(getPackageName()));
    	} catch (PackageManager.NameNotFoundException e) {
    		e.printStackTrace();
    	}
	    
	    if (this.getIntent().getExtras() != null) {
	    	
	    	 noticiaActual = this.getIntent().getExtras().getParcelable("noticiaActual");
	    	 
	     	LinearLayout llScroll = (LinearLayout)findViewById(R.id.llScrollNoticias);
	     	
	     	// Obtener la URL de la imagen Principal y se carga en el ImageView
	     	ImageView imgPortada = (ImageView)findViewById(R.id.imgPortada);
	     	
	     	// Without full images the cover keeps whatever the layout gave it.
	     	if(noticiaActual.getImageFull().length >0 )
				Picasso.with(NoticiasActivity.this).load(noticiaActual.getImageFull()[0]).into(imgPortada);	     	

	     	// Obtener el titulo de la noticia
	     	txtTituloNoticia = (TextView) findViewById(R.id.txtTituloNoticia);
	     	txtTituloNoticia.setText(noticiaActual.getTitle());
    	    		
    		// Obtener el texto de la noticia y publicarlo en el TextView
    		String replaceString = "forSplitReemplazo";
	     	// The first pass turns every <img .../> into the marker; the second then replaces a
	     	// link whose only content is that marker, so a linked image also ends up as a single
	     	// marker.
	     	String regexImg = "<img(.*?)/>";
	     	String regexAHref = "<a(.*?)>forSplitReemplazo</a>";
	     	
	     	
	     	noticiaActual.setContent(noticiaActual.getContent().replaceAll(regexImg, replaceString));
	     	noticiaActual.setContent(noticiaActual.getContent().replaceAll(regexAHref, replaceString));
	     	// Pieces and images line up by index: the pieces ["A","B","C"] produce A, B, full
	     	// image 1, C, full image 2; full image 0 is used only as the cover.
	     	String [] textos = noticiaActual.getContent().split(replaceString);
	     	
	     	// This dimension is used as the left and right padding of text and images, and as the
	     	// bottom padding of each image.
	     	float px = getResources().getDimension(R.dimen.activity_vertical_margin_news);
	    	
	     	for (int i = 0; i < textos.length; i++) {
	     		// Newlines are removed before rendering. A piece that renders to empty text gets
	     		// no TextView, but its image is still added.
	     		textos[i] = textos[i].replaceAll("\\n", "");
	     		if(!Html.fromHtml(textos[i]).toString().isEmpty()){
	     			TextView txtNoticias = new TextView(NoticiasActivity.this);
		     		txtNoticias.setText(Html.fromHtml(textos[i]));
		     		txtNoticias.setPadding((int) px, 0, (int) px, 0);	
		     		txtNoticias.setTypeface(typefaceCuerpo);
		     		llScroll.addView(txtNoticias);	
	     		}
				if(i>0){
					ImageView imgNoticia = new ImageView(NoticiasActivity.this);
					// Pieces beyond the number of full images get no image view.
					if(i < noticiaActual.getImageFull().length ){
						Picasso.with(NoticiasActivity.this).load(noticiaActual.getImageFull()[i]).into(imgNoticia);
						imgNoticia.setAdjustViewBounds(true);
						imgNoticia.setPadding((int) px, 0, (int) px, (int) px);
						llScroll.addView(imgNoticia);
					}
				}
				}	
	    }	   
	}
	
	// Funcion para compartir en Facebook
	private void shareFB(){
		// Targets the named package's share activity directly; if starting it throws, the item URL
		// is opened through the web sharer page in a view intent instead.
		try {
			 Intent shareIntent = new Intent();
		     shareIntent.setClassName("com.facebook.katana", "com.facebook.composer.shareintent.ImplicitShareIntentHandler");
		     shareIntent.setAction(Intent.ACTION_SEND);
		     shareIntent.setType("text/plain");
		     shareIntent.putExtra(Intent.EXTRA_TEXT, noticiaActual.getURL());
		     startActivity(shareIntent);
		 } catch (Throwable e) {
		        String sharerUrl = "https://www.facebook.com/sharer/sharer.php?u="+noticiaActual.getURL();
		        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(sharerUrl));
				startActivity(intent);
		 }
	}
	
	// Funcion para compartir en otras Apps
	private void shareMore(){    
		Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		// Title and URL are joined as "title - url" for the chooser.
		String shareBody = noticiaActual.getTitle()+" - "+noticiaActual.getURL();
		sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
		startActivity(Intent.createChooser(sharingIntent, "Share using..."));
	}
	
	// Función para compartir en Twitter
	private void shareTwitter(){  
		try {
			 Intent shareIntent = new Intent();
		     shareIntent.setClassName("com.twitter.android", "com.twitter.android.PostActivity");
		     shareIntent.setAction(Intent.ACTION_SEND);
		     shareIntent.setType("text/plain");
		     shareIntent.putExtra(Intent.EXTRA_TEXT, noticiaActual.getURL());
		     startActivity(shareIntent);
		 } catch (Throwable e) {
		        // The web fallback carries both the title and the URL as query parameters.
		        String sharerUrl = "https://twitter.com/share?text="+ noticiaActual.getTitle() + " &url="+ noticiaActual.getURL();
		        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(sharerUrl));
				startActivity(intent);
		 }
	}
	
	// Funcion para compartir en WhatsApp
	@SuppressWarnings("deprecation")
	private void shareWhatsapp(){
		 Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
		 sharingIntent.setType("text/plain");
		 PackageManager pm = getApplicationContext().getPackageManager(); 
		 // Lists every activity that accepts plain-text ACTION_SEND and fires the fixed
		 // contact-picker intent for each one whose class name contains "whatsapp"; if none match,
		 // nothing happens.
		 List<ResolveInfo> activityList = pm.queryIntentActivities(sharingIntent, 0);
		 for (ResolveInfo app : activityList){
		      if(app.activityInfo.name.contains("whatsapp")){
		           Intent i = new Intent(android.content.Intent.ACTION_SEND);
		           i.setClassName("com.whatsapp", "com.whatsapp.ContactPicker");
		           i.setType("text/plain");
		           i.putExtra(Intent.EXTRA_TEXT, noticiaActual.getTitle()+ " - "+noticiaActual.getURL());
		           i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		           i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		           startActivity(i);
		      }
		 }
	}

}
