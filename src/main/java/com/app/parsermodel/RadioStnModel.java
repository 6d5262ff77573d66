/*
 * Holds one radio station record as ten string fields, which RadioStnParser fills from JSON keys
 * of the same names. Counts and flags such as Listeners or IsPlaying stay as text, and every field
 * is null until its setter runs.
 */
package com.app.parsermodel;

public class RadioStnModel {

	/**
	 * The field names match the JSON keys. The getters and setters only read and write these
	 * fields and do no checking or conversion.
	 */
	private String ID, Name, Format, Bitrate, Genre, CurrentTrack, Listeners,
			IsRadionomy, IceUrl, IsPlaying;

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getFormat() {
		return Format;
	}

	public void setFormat(String format) {
		Format = format;
	}

	public String getBitrate() {
		return Bitrate;
	}

	public void setBitrate(String bitrate) {
		Bitrate = bitrate;
	}

	public String getGenre() {
		return Genre;
	}

	public void setGenre(String genre) {
		Genre = genre;
	}

	public String getCurrentTrack() {
		return CurrentTrack;
	}

	public void setCurrentTrack(String currentTrack) {
		CurrentTrack = currentTrack;
	}

	public String getListeners() {
		return Listeners;
	}

	public void setListeners(String listeners) {
		Listeners = listeners;
	}

	public String getIsRadionomy() {
		return IsRadionomy;
	}

	public void setIsRadionomy(String isRadionomy) {
		IsRadionomy = isRadionomy;
	}

	public String getIceUrl() {
		return IceUrl;
	}

	public void setIceUrl(String iceUrl) {
		IceUrl = iceUrl;
	}

	public String getIsPlaying() {
		return IsPlaying;
	}

	public void setIsPlaying(String isPlaying) {
		IsPlaying = isPlaying;
	}

}
