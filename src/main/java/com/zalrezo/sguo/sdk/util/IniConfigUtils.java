/*
 * Loads SGuoChannel.ini from the app assets into a map of section name to key to list of values,
 * parsing line by line in the constructor. parseLine records the latest section header in
 * currentSection, and each key=value line is appended under that section. The get overloads return
 * the whole map, one section, or one key's values, with null where the section or key is absent.
 */
package com.zalrezo.sguo.sdk.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IniConfigUtils {
	
	private Map<String, Map<String, List<String>>> map = null;
	private String currentSection = null;
	public static String CYJH_CHANNEL_KEY = "CYJH_CHANNEL_KEY";
	public static String CHANNEL_KEY = "SGuoChannelKey";

	public IniConfigUtils(Context context){
		map = new HashMap<String, Map<String,List<String>>>();
		// If the asset is missing or unreadable, the exception is swallowed and the map stays
		// empty, so every section or key lookup returns null.
		try {
			AssetManager assetManager = context.getResources().getAssets();
			InputStream inputStream = assetManager.open("SGuoChannel.ini");
			InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
			BufferedReader reader = new BufferedReader(inputStreamReader);
			read(reader);
			inputStream.close();
			inputStreamReader.close();
			reader.close();
		} catch (IOException e) {

		}
	}

	private void addKeyValue(Map<String, Map<String, List<String>>> map,
			String section, String key, String value) {
		// Lines before any section header have a null currentSection, which is never a map key, so
		// they are dropped.
		if(map.containsKey(section)){
			Map<String, List<String>> sectionMap = map.get(section);
			// Repeated keys keep every value in file order, so lines a=1 and a=2 give [1, 2].
			if (!sectionMap.containsKey(key)) {
				List<String> list = new ArrayList<String>();
				list.add(value);
				sectionMap.put(key, list);
			}else {
				List<String> list = sectionMap.get(key);
				list.add(value);
			}
		}
	}

	private void addSection(
			Map<String, Map<String, List<String>>> map,String currentSection) {
		if (!map.containsKey(currentSection)){
			this.currentSection = currentSection;  
			map.put(currentSection, new HashMap<String, List<String>>());
		}
	}

	private void parseLine(String line){
		line = line.trim();

		// The comment test comes first, so a line like #[x] is ignored rather than read as a
		// section.
		if(line.matches("^\\#.*$")){
			// 注释行，忽略
		}else if (line.matches("^\\[\\S+\\]$")) {

			String sectionName = line.replaceFirst("^\\[(\\S+)\\]$", "$1");//区段名称
			this.addSection(map,sectionName);

		}else if (line.matches("^\\S+=.*$")) {

			// The split is at the first '=', so url=a=b gives key url and value a=b. A space
			// before '=' fails the regex, and the line is skipped.
			int index = line.indexOf("=");  
            String key = line.substring(0, index).trim();  
			String value = line.substring(index + 1).trim();  
			this.addKeyValue(map, currentSection, key, value);
		}
	}

	private void read(BufferedReader reader) throws IOException {
		String line;  
		while ((line = reader.readLine()) != null){
			this.parseLine(line);
		}
	}
	
	public List<String> get(String section, String key){
		if (this.map.containsKey(section)) {
			if (this.get(section).containsKey(key)) {
				return this.get(section).get(key);
			}
		}
		return null;
	}
	
	public Map<String, Map<String, List<String>>> get(){
		return this.map;
	}
	
	public Map<String, List<String>> get(String section){
		if (this.map.containsKey(section)) {
			return this.map.get(section);
		}
		return null;
	}
}
