package com.app.parsermodel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RadioStnParser {
	private ArrayList<RadioStnModel> stnList = new ArrayList<RadioStnModel>();

	/**
	 * Expects a JSON array of objects that each hold all ten keys. On null or malformed input, or
	 * a missing key, the exception is printed and the stations added so far are returned.
	 */
	public ArrayList<RadioStnModel> parseRadioStns(String jasonString) {
		try {
			JSONArray arr = new JSONArray(jasonString);
			for (int i = 0; i < arr.length(); i++) {
				JSONObject jsonProductObject = arr.getJSONObject(i);

				RadioStnModel radioStnModel = new RadioStnModel();
				radioStnModel.setID(jsonProductObject.getString("ID"));
				radioStnModel.setName(jsonProductObject.getString("Name"));
				radioStnModel.setFormat(jsonProductObject.getString("Format"));
				radioStnModel
						.setBitrate(jsonProductObject.getString("Bitrate"));
				radioStnModel.setGenre(jsonProductObject.getString("Genre"));
				radioStnModel.setCurrentTrack(jsonProductObject
						.getString("CurrentTrack"));
				radioStnModel
						.setListeners(jsonProductObject.getString("Listeners"));
				radioStnModel.setIsRadionomy(jsonProductObject
						.getString("IsRadionomy"));
				radioStnModel.setIceUrl(jsonProductObject.getString("IceUrl"));
				radioStnModel.setIsPlaying(jsonProductObject
						.getString("IsPlaying"));
				stnList.add(radioStnModel);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return stnList;
	}
}
