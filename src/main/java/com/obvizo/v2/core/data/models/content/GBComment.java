/*
 * Represents a comment item built from JSON: the base GBItem fields plus a content text that is
 * null when the key is missing. It reports itself as COMMENT.
 */
package com.obvizo.v2.core.data.models.content;

import org.json.JSONObject;

public class GBComment extends GBItem
{
	private String content;

	public GBComment(final JSONObject json)
	{
		super(json);
		this.content = json.optString("content",null);
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public GBItemType getItemType()
	{
		return GBItemType.COMMENT;
	}

	public String getContent()
	{
		return this.content;
	}
}
