package com.ixdarix;

import android.app.Application;
import android.util.Log;

import com.parse.Parse;
import com.parse.ParseException;
import com.parse.ParseInstallation;
import com.parse.ParsePush;
import com.parse.SaveCallback;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ParseApplication extends Application  {

	String locale;
	String[] pais;	
	
	@Override
	public void onCreate() {	
	      super.onCreate();
	    
	      // Obtener lenguaje del teléfono y separar país de idioma
	     locale = getResources().getConfiguration().locale.toString();
	     // The locale splits into language and country: "es_ES" gives pais[0] = "es", which
	     // becomes the push channel. LoadNewsActivity maps that channel to the news URL path.
	     pais = locale.split("_");
	     
	     // Obtener la hora del móvil y su zona horaria
	     final Date fecha = Calendar.getInstance().getTime();
	     // "ZZZ" formats the device's UTC offset, for example "+0100".
	     SimpleDateFormat sdf = new SimpleDateFormat("ZZZ");
         
         // Inicialización de Parse
	     Parse.initialize(this);
	     
	     // Si el GMT es nulo entonces se inserta en el Instalation
	     if (ParseInstallation.getCurrentInstallation().get("GMT")==null){	     
	    	 ParseInstallation.getCurrentInstallation().put("GMT", sdf.format(fecha));
	     }
	     
	     // Comprobar si ya está registrado en Parse Installation con el canal correspondiente al país
	     if(ParseInstallation.getCurrentInstallation().getList("channels")==null){	  
	    	// Realiza la subscripcion al pais en curso
	    	 ParsePush.subscribeInBackground(pais[0], new SaveCallback() {
				@Override
				public void done(ParseException e) {
					if (e == null)
						Log.e("adv", "registrado correctamente");
					else
						Log.e("adv", "fallo al registrar. "+e);
				}
			});
	     }

	     new ReceiverPush();
	}

}
