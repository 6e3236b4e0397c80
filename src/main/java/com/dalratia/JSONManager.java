package com.dalratia;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONManager
{
	/**
	 * GETs the URL and reads its body as a JSON object. Any I/O or JSON failure, an HTTP error
	 * among them, gives null.
	 */
	public static JSONObject getJSONfromURL(String url)
	{
		try
		{
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int len;
			while((len = in.read(buf)) > 0)
			{
				body.write(buf, 0, len);
			}
			in.close();
			return new JSONObject(body.toString("UTF-8"));
		}
		catch(IOException e)
		{
			return null;
		}
		catch(JSONException e)
		{
			return null;
		}
	}
}
