/*
 * Carries one post's id, title, description, content, link, image URL arrays and video string, and
 * lets it pass between Android components as a Parcel. writeToParcel and the Parcel constructor
 * must keep the same field order: the id, four strings, the thumbnail count, the two URL arrays,
 * then the video.
 */
package com.dalratia;

import android.os.Parcel;
import android.os.Parcelable;

public class RSSObject implements Parcelable
{
	/**
	 * Android finds this field by name to rebuild instances from a Parcel.
	 */
	public static Parcelable.Creator<RSSObject>	CREATOR	= new Parcelable.Creator<RSSObject>()
															{
																@Override
																public RSSObject createFromParcel(Parcel source)
																{
																	return new RSSObject(source);
																}

																@Override
																public RSSObject[] newArray(int size)
																{
																	return new RSSObject[size];
																}
															};

	private int			m_ID;
	private String			m_Title;
	private String			m_Description;
	private String			m_Content;
	private String			m_URL;
	/**
	 * This is set only when the object is read from a Parcel; writing uses m_ImageThumb's length
	 * instead.
	 */
	private int			lengthArrays;
	private String[]		m_ImageThumb;
	private String[]		m_ImageFull;
	private String			m_Video;

	public RSSObject()
	{
	}

	public RSSObject(Parcel in)
	{
		m_ID = in.readInt();

		m_Title = in.readString();
		m_Description = in.readString();
		m_Content = in.readString();
		m_URL = in.readString();
		lengthArrays = in.readInt();

		// Both arrays are sized by that one count, so m_ImageFull must have been written with the
		// same length as m_ImageThumb for this read to succeed.
		m_ImageThumb = new String[lengthArrays];
		m_ImageFull = new String[lengthArrays];

		in.readStringArray(m_ImageThumb);
		in.readStringArray(m_ImageFull);

		m_Video = in.readString();
	}

	@Override
    public int describeContents()
    {
        return 0;
    }

	public String getContent()
	{
		return m_Content;
	}

	public String getDescription()
	{
		return m_Description;
	}

	public int getID()
	{
		return m_ID;
	}

	public String[] getImageFull()
	{
		return m_ImageFull;
	}

	/**
	 * Returns the stored array itself, so callers can fill it in place, as the parser does.
	 */
	public String[] getImageThumb()
	{
		return m_ImageThumb;
	}

	public String getTitle()
	{
		return m_Title;
	}

	public String getURL()
	{
		return m_URL;
	}

	public String getVideo()
	{
		return m_Video;
	}

	public void setContent(String m_Content)
	{
		this.m_Content = m_Content;
	}

	public void setDescription(String m_Description)
	{
		this.m_Description = m_Description;
	}

	public void setID(int ID)
	{
		m_ID = ID;
	}

	public void setImageFull(String[] m_ImageFull)
	{
		this.m_ImageFull = m_ImageFull;
	}

	public void setImageThumb(String[] m_ImageThumb)
	{
		this.m_ImageThumb = m_ImageThumb;
	}

	public void setTitle(String m_Title)
	{
		this.m_Title = m_Title;
	}

	public void setURL(String m_URL)
	{
		this.m_URL = m_URL;
	}

	public void setVideo(String m_Video)
	{
		this.m_Video = m_Video;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeInt(m_ID);

		dest.writeString(m_Title);
		dest.writeString(m_Description);
		dest.writeString(m_Content);
		dest.writeString(m_URL);
		// m_ImageThumb must be set before writing, since its length is read here.
		dest.writeInt(m_ImageThumb.length);
		dest.writeStringArray(m_ImageThumb);
		dest.writeStringArray(m_ImageFull);

		dest.writeString(m_Video);
	}
}
