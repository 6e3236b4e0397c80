/*
 * Feeds a ListView with one row per RSSObject, working from a copy of the given list so that later
 * adds or removes on the caller's list do not show up. getView inflates a row or reuses one
 * through a ViewHolder kept in the view's tag. It then loads the first thumbnail with Picasso and
 * sets the title in the asset font. Each row's container carries its position as a tag and uses
 * the adapter as its click listener, so onClick reads the position back and opens NoticiasActivity
 * with that item as the "noticiaActual" extra.
 */
package com.ixdarix;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlerix.me.old.prank.convert.R;
import com.dalratia.RSSObject;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ItemRssAdapter extends BaseAdapter implements View.OnClickListener{
	
	private Context mContext;
	private ArrayList<RSSObject> mItems;
	
	/**
	 * Caches the three child views of a row so that a recycled row skips the findViewById lookups.
	 */
	private class ViewHolder{
		private LinearLayout mLlItemList;
		private ImageView mImgRss;
		private TextView mTxtTitleRss;
	}
	
	public ItemRssAdapter(Context context, List<RSSObject> item){		
		mContext = context;
		mItems = new ArrayList<RSSObject>(item);
	}

	@Override
	public int getCount() {
		return mItems.size();		
	}
	
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {	
		ViewHolder mHolder;
		// A null convertView means no row is available for reuse; otherwise the holder saved in
		// the tag when the row was first inflated is used again.
		if(convertView==null){
			convertView = LayoutInflater.from(mContext).inflate(R.layout.basic_list_item, null);
			mHolder = new ViewHolder();
			mHolder.mLlItemList= (LinearLayout)convertView.findViewById(R.id.llItemList);
			mHolder.mImgRss = (ImageView)convertView.findViewById(R.id.imgRss);
			mHolder.mTxtTitleRss = (TextView)convertView.findViewById(R.id.txtTitleListNews);
			convertView.setTag(mHolder);
		}else{
			mHolder = (ViewHolder)convertView.getTag();
		}

			if(!mItems.isEmpty()){									
				// With no thumbnail the image is cleared, so a recycled row does not keep the
				// previous item's picture.
				if(mItems.get(position).getImageThumb().length > 0 )
					Picasso.with(mContext).load(mItems.get(position).getImageThumb()[0]).into(mHolder.mImgRss);	
				else
					mHolder.mImgRss.setImageBitmap(null);

				if(mItems.get(position).getTitle()!=null){					  
					  mHolder.mTxtTitleRss.setText(mItems.get(position).getTitle());
					  Typeface typeface =  Typeface.createFromAsset(mContext.getAssets(), "Titulares.otf");
					  mHolder.mTxtTitleRss.setTypeface(typeface);
				}
			}			
			   // The tag is rewritten on every bind because a recycled row may now show another
			   // position; onClick parses it back to an index.
			   mHolder.mLlItemList.setTag(position);
			   mHolder.mLlItemList.setOnClickListener(this);
            convertView.setBackgroundResource(android.R.color.transparent);
		
		return convertView;
	}

	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.llItemList){		
			int position = Integer.parseInt(v.getTag().toString());
			Intent intent = new Intent(mContext, NoticiasActivity.class);
			intent.putExtra("noticiaActual", mItems.get(position));
			mContext.startActivity(intent);
		}
	}

}
