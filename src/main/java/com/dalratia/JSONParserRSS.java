/*
 * Loads a JSON document from a URL off the UI thread, turns its "posts" array into RSSObject items
 * and hands them to a ReadJSONCallback while a non-cancelable "Loading..." dialog is shown.
 * parseAsync runs an AsyncTask: onPreExecute shows the dialog, doInBackground fetches and parses,
 * and onPostExecute passes on the list or the caught exception and then dismisses the dialog.
 * progressDialog is the state shared between those two UI-thread steps.
 */
package com.dalratia;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONParserRSS
{
	private Context		context;
	private String		mURL;

	private ProgressDialog	progressDialog	= null;
	private ReadJSONCallback	mCallback		= null;

	public JSONParserRSS(Context c, String url, ReadJSONCallback callback)
	{
		context = c;
		mURL = url;
		mCallback = callback;
	}

	public void parseAsync()
	{
		// The task's own fields carry the result or the error from the background thread to
		// onPostExecute.
		AsyncTask taskRead = new AsyncTask()
		{
			private List<RSSObject>	listTask;
			private Exception			exceptionTask;

			@Override
			protected Object doInBackground(Object... params)
			{
				try
				{
					// If this returns null, the next line throws NullPointerException, which is
					// then reported through onError.
					JSONObject jObject = JSONManager.getJSONfromURL(mURL);
					listTask = parseJSONItemsRSS(jObject.getJSONArray("posts"));
				}
				catch(JSONException e)
				{
					exceptionTask = e;
				}
				catch(NullPointerException e)
				{
					exceptionTask = e;
				}

				return null;
			}

			@Override
			protected void onPostExecute(Object result)
			{
				// At most one of the two is set, because a failure in doInBackground leaves
				// listTask null.
				if(listTask != null)
					mCallback.onCompleteRead(listTask);
				if(exceptionTask != null)
					mCallback.onError(exceptionTask);

				progressDialog.dismiss();
				super.onPostExecute(result);
			}

			@Override
			protected void onPreExecute()
			{
				progressDialog = ProgressDialog.show(context, null, "Loading...", true, false);
				super.onPreExecute();
			}
		};

		taskRead.execute();
	}

	private List<RSSObject> parseJSONItemsRSS(JSONArray itemsArray)
	{
		List<RSSObject> list = new ArrayList<RSSObject>();

		// Items are independent: a JSONException inside one item skips only that item, so the list
		// may be shorter than the array, or empty.
		for(int i = 0; i < itemsArray.length(); ++i)
		{
			RSSObject rssObject = new RSSObject();

			// An item with a missing or bad field is left out of the list.
			try
			{
				rssObject.setID(itemsArray.getJSONObject(i).getInt("id"));
				rssObject.setTitle(itemsArray.getJSONObject(i).getString("title"));
				rssObject.setDescription(itemsArray.getJSONObject(i).getString("excerpt"));
				rssObject.setContent(itemsArray.getJSONObject(i).getString("content"));
				rssObject.setURL(itemsArray.getJSONObject(i).getString("url"));
				JSONArray imgJSON = itemsArray.getJSONObject(i).getJSONArray("attachments");
				// Both arrays take the attachment count and are filled index by index below. For
				// example, three attachments give two arrays of three, and no attachments give two
				// empty arrays.
				rssObject.setImageThumb(new String[imgJSON.length()]);
				rssObject.setImageFull(new String[imgJSON.length()]);

				for(int j = 0; j < imgJSON.length(); ++j)
				{
					rssObject.getImageThumb()[j] = imgJSON.getJSONObject(j).getJSONObject("images").getJSONObject("thumbnail").getString("url");
					rssObject.getImageFull()[j] = imgJSON.getJSONObject(j).getJSONObject("images").getJSONObject("full").getString("url");
				}

				rssObject.setTitle(HtmlManipulator.replaceHtmlEntities(rssObject.getTitle()));
				rssObject.setDescription(HtmlManipulator.replaceHtmlEntities(rssObject.getDescription()));
				rssObject.setContent(HtmlManipulator.replaceHtmlEntities(rssObject.getContent()));
			}
			catch(JSONException e)
			{
				continue;
			}

			list.add(rssObject);
		}

		return list;
	}

}
