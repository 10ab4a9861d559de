// Stand-in for the welrovan pay SDK's com.welrovan.pay.utils.XmlUtils (outside SDK): reads a flat
// XML reply (<xml><key>value</key>...</xml>) into a map of the root's child elements.
package com.welrovan.pay.utils;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

public class XmlUtils {
	public static Map<String, String> parse(String xml) throws Exception {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new StringReader(xml));
		Map<String, String> map = new HashMap<String, String>();
		for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			if (event == XmlPullParser.START_TAG && parser.getDepth() == 2) {
				map.put(parser.getName(), parser.nextText());
			}
		}
		return map;
	}
}
