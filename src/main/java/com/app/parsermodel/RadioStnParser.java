/*
 * Turns a JSON array of station objects into RadioStnModel entries, copying ten string fields from
 * each object. All results go into one list owned by the parser instance.
 */
package com.app.parsermodel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RadioStnParser {
	/**
	 * This list is kept across calls, so a second parse on the same instance adds to the earlier
	 * results.
	 */
	private ArrayList<RadioStnModel> stnList = new ArrayList<RadioStnModel>();

	public ArrayList<RadioStnModel> parseRadioStns(String jsonString) {
		try {
			JSONArray arr = new JSONArray(jsonString);
			for (int i = 0; i < arr.length(); i++) {
				// getString throws when a key is missing, which stops the loop at that object.
				JSONObject jsonStationObject = arr.getJSONObject(i);

				RadioStnModel radioStnModel = new RadioStnModel();
				radioStnModel.setID(jsonStationObject.getString("ID"));
				radioStnModel.setName(jsonStationObject.getString("Name"));
				radioStnModel.setFormat(jsonStationObject.getString("Format"));
				radioStnModel
						.setBitrate(jsonStationObject.getString("Bitrate"));
				radioStnModel.setGenre(jsonStationObject.getString("Genre"));
				radioStnModel.setCurrentTrack(jsonStationObject
						.getString("CurrentTrack"));
				radioStnModel
						.setListeners(jsonStationObject.getString("Listeners"));
				radioStnModel.setIsRadionomy(jsonStationObject
						.getString("IsRadionomy"));
				radioStnModel.setIceUrl(jsonStationObject.getString("IceUrl"));
				radioStnModel.setIsPlaying(jsonStationObject
						.getString("IsPlaying"));
				stnList.add(radioStnModel);
			}

		} catch (Exception e) {
			// After a failure, the stations added before the error are still returned. If the
			// failure comes first, the list is empty.
			e.printStackTrace();
		}

		return stnList;
	}
}
