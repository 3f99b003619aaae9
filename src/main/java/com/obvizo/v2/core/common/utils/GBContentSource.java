package com.obvizo.v2.core.common.utils;

import android.location.Location;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.data.links.GBLinksManager;
import com.obvizo.v2.data.Settings;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * @description GBContentSource.java - Class used to handle a tab content source param object.
 * 
 */
public class GBContentSource {
	
	private String url;
	private Map<String, String> params = new HashMap<String, String>();

	
	/**
	 * Constructs a GBContentSource object initialized from a tab content source json object  
	 * @param contentSourceJson : json food for the contentSource object that will be created
	 */
	public GBContentSource(JsonNode contentSourceJson){
		super();
		// Init object with json 
		initObjectWithJson(contentSourceJson);
	}
	
	
	/**
	 * Constructs a GBContentSource object initialized from a GBContentSource object and its "Delta" json that specify only the updated values of that object
	 * @param contentSourceJson : json food for the updated values of the contentSource object that will be created
	 * @param parentContentSource : GBContentSource object from which this object is constructed
	 */
	public GBContentSource(JsonNode contentSourceJson, GBContentSource parentContentSource){
		super();
		
		// ContentSource object will use all the non updated values of its parent ContentSource object
		this.url = parentContentSource.getUrl();
		this.params.putAll(parentContentSource.params);
		
		// Init object with delta json (i.e override values from parent object with new json values)
		initObjectWithJson(contentSourceJson);
	}
	
	
	/**
	 * Initializes a GBContentSource object from a JsonNode
	 * @param contentSourceJson : json food for the updated values of the contentSource object that will be created
	 */
	private void initObjectWithJson(JsonNode contentSourceJson){		
		if(contentSourceJson!=null){
			// Url
			if(contentSourceJson.has("url"))
				url = contentSourceJson.get("url").asText();
			
			
			// Params -- built as a Map<String, String>
			if(contentSourceJson.has("params")){
				JsonNode paramsJson = contentSourceJson.get("params");
				Iterator<String> paramsJsonKeyIterator = paramsJson.fieldNames();
				while(paramsJsonKeyIterator.hasNext()){
					String key = paramsJsonKeyIterator.next();
					// Each value is read as text, so nested objects or arrays do not keep their
					// content, and a later duplicate key overwrites an earlier one.
					params.put(key, paramsJson.get(key).asText());
				}
			}			
		}
	}
	
	
	public String getUrl(){
		return url;
	}
	
	
	/**
	 * Check if the GBContentSource object is valid i.e if an url is specified
	 * @return: True if the GBContentSource is valid
	 */
	public boolean isValid(){
		return Utils.isStringValid(url); 
	}
	
	/**
	 * @return The Request-String for that GBContentSource Object
	 *  -> If the url is relative, the baseUrl is added. If the contentSource has params, they are added to the url.
	 *  -> If there is no url on this object, return null. 
	 */
	public String getRequestString(){
		String requestString;
		
		if(!isValid())
			requestString = null;
		else{
			// Current Request-String is made of the url & whatever parameter it has. 
			requestString = GBLinksManager.buildAbsoluteUrl(url, Settings.getGbsettingsContentsourceBaseurl());
			if(!params.isEmpty()){
				// If the absolute url already has a query, params are appended with "&" instead of
				// a second "?".
				boolean isFirst = !requestString.contains("?");
				// Adding "&" or "?" + key + "=" + value for each key/value entry
				Set<String> keys = params.keySet();
				// HashMap order is not fixed, so the param order in the request string can vary.
				for (String key : keys) {
					String value = params.get(key);
					// Params with an empty key are skipped; values are appended as they stand,
					// without URL encoding.
					if(Utils.isStringValid(key)){
						requestString += isFirst ? "?" : "&";
						isFirst = false;
						requestString += key+"="+value;
					}
				}			
			}
		}
		
		return requestString;
	}
	
	
	/**
	 * @return The Request-String for that GBContentSource Object and replace the string [SORT] with the value of the params sort (if it exists) 
	 */
	public String getRequestStringWithSortReplacement(){
		String requestString = getRequestString();
		
		// isValid is checked again because getRequestString returns null for an invalid source,
		// and calling contains on null would throw.
		if(!isValid())
			requestString = null;
		else if(requestString.contains("[SORT]") && params.containsKey("sort"))
			requestString = requestString.replace("[SORT]", params.get("sort"));
		
		return requestString;
	}
	
	
	/**
	 * Check if the contentSource is affected by geoloc, either through the "geoloc" param or the geoloc pattern in its url
	 * @return - true if contentSource affected by geoloc
	 */
	public boolean useGeoloc(){
		// Only the exact value "1" turns geoloc on; the [GEOLOC] url pattern turns it on
		// regardless of params.
		return (Utils.isStringValid(params.get("geoloc")) && params.get("geoloc").contentEquals("1")) || (isValid() && hasGeolocPattern(url));
	}
	
	
	/**
	 * Check if contentSourceUrl contains the geoloc pattern
	 * @param contentSourceUrl
	 * @return boolean
	 */
	private static boolean hasGeolocPattern(String contentSourceUrl){
		return contentSourceUrl.contains("[GEOLOC]");
	}
	
	
	/**
	 * Escape the geoloc pattern in contentSourceUrl with the geoloc coordinates.
	 * If no pattern, but geoloc coordinates are defined, append the coordinates.
	 * If geoloc coordinates are not defined escape with ",".
	 * @param contentSourceUrl
	 * @return the url with the coordinates, or an empty String if contentSourceUrl is not valid
	 */
	public static String putGeolocInUrl(String contentSourceUrl, Location geolocCoordinates){
		String url = "";
		if(!Utils.isStringValid(contentSourceUrl))
			url = "";
		else {
			url = contentSourceUrl;
			// Replacing the GEOLOC pattern with the location coordinates
			if(hasGeolocPattern(url)){
				if(geolocCoordinates == null)
					url = url.replace("[GEOLOC]", ",");
				else
					url = url.replace("[GEOLOC]", geolocCoordinates.getLatitude()+","+geolocCoordinates.getLongitude());
			}
			// Appending the coordinates as lat/lon parameters
			else if(geolocCoordinates != null){
				// This picks "&" when the url already has a query, otherwise "?".
				url += (contentSourceUrl.contains("?") ? "&" : "?");
				url += "lat="+geolocCoordinates.getLatitude()+"&lon="+geolocCoordinates.getLongitude();
			}
		}
		
		return url;
	}
	
	
	public boolean hasPerpageValue(){
		return Utils.isStringValid(params.get("per_page"));
	}
	
	
	public void setPerpageValue(int perpageValue){
		params.put("per_page", String.valueOf(perpageValue));
	}
}
