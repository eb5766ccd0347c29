/*
 * Parses an XML banner feed into a list of BannerView objects with a pull parser, stepping through
 * the events one at a time and filling one model per contact element. As a side effect, it also
 * reads the first attribute of an updateFlag tag as an integer into AppConstants.pendingCount.
 */
package com.selrerix.yqxq.api;

import android.util.Xml;

import com.selrerix.yqxq.model.BannerView;
import com.selrerix.yqxq.util.AppConstants;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
 * xml解析
 */
public class BannerXmlParser {
	private List<BannerView> parseBanners(InputStream is) throws Exception {
		// Stays null, and null is returned, when the feed has no contacts element.
		List<BannerView> models = null;
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(is, "UTF-8");
		int eventType = parser.getEventType();
		BannerView model = null;
		while (eventType != XmlPullParser.END_DOCUMENT) {
			String tagName = parser.getName();
			switch (eventType) {
			case XmlPullParser.START_TAG:
				if(tagName.equals("updateFlag")){
					int temp = Integer.parseInt(parser.getAttributeValue(0));
					AppConstants.pendingCount = temp;
				}
				if (tagName.equals("contacts")) {
					models = new ArrayList<BannerView>();
				} else if (parser.getName().equals("contact")) {
					model = new BannerView();
				} else if (tagName.equalsIgnoreCase("name")) {
					// nextText moves the parser onto the closing tag, so the loop's next() skips
					// past it. name, imageUrl and linkUrl must sit inside a contact element, or
					// model is still null here.
					model.setTITLE(parser.nextText());
				} else if (tagName.equalsIgnoreCase("imageUrl")) {
					model.setImageUrl(parser.nextText());
				} else if (tagName.equalsIgnoreCase("linkUrl")) {
					model.setLinkUrl(parser.nextText());
				}
				break;

			case XmlPullParser.END_TAG:
				if (parser.getName().equals("contact")) {
					models.add(model);
					model = null;
				}
				break;
			default:
				break;
			}
			eventType = parser.next();
		}
		return models;
	}
}
