/*
 * Maps one row of the bandwidth table to fields through the Column annotations. Each row holds an
 * app's name, icon file name and update date. It also holds the last raw traffic counter sample,
 * and running upload and download totals kept apart for mobile and Wi-Fi.
 */
package org.ixtero.dao;

import org.ixranix.annotation.Column;
import org.ixranix.annotation.Table;
import org.ixranix.model.BaseModel;

/**
 * Bandwidth Monitor Database Table Model Class .
 */
@Table(name = "bandwidth")
public class BandwidthModel extends BaseModel {

	/**
	 * The last raw per-uid counter read by BatchJobScheduler, used as the baseline from which the
	 * next sample's growth is measured, not as a total.
	 */
	@Column(name = "downloadbytes")
	private Long downloadBytes;

	@Column(name = "uploadbytes")
	private Long uploadBytes;

	@Column(name = "name")
	private String name;

	/**
	 * A "yyyy-MM-dd" string; DataManager matches it by string equality and by string range.
	 */
	@Column(name = "lastupdate")
	private String lastUpdate;

	@Column(name = "iconPath")
	private String iconPath;
	
	
	/**
	 * The mobile and Wi-Fi totals accumulate growth and are what the chart and report show; SQLite
	 * column names ignore case, so DataManager's SQL may spell them in any case.
	 */
	@Column(name = "mobileDownload")
	private Long mobileDownload;

	@Column(name = "mobileUpload")
	private Long mobileUpload;
	
	
	@Column(name = "wifiDownload")
	private Long wifiDownload;
	
	@Column(name = "wifiUpload")
	private Long wifiUpload;


	public Long getDownloadBytes() {
		return downloadBytes;
	}

	public void setDownloadBytes(Long downloadBytes) {
		this.downloadBytes = downloadBytes;
	}

	public Long getUploadBytes() {
		return uploadBytes;
	}

	public void setUploadBytes(Long uploadBytes) {
		this.uploadBytes = uploadBytes;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLastUpdate() {
		return lastUpdate;
	}

	public void setLastUpdate(String lastUpdate) {
		this.lastUpdate = lastUpdate;
	}

	public String getIconPath() {
		return iconPath;
	}

	public void setIconPath(String iconPath) {
		this.iconPath = iconPath;
	}

	public Long getMobileDownload() {
		return mobileDownload;
	}

	public void setMobileDownload(Long mobileDownload) {
		this.mobileDownload = mobileDownload;
	}

	public Long getMobileUpload() {
		return mobileUpload;
	}

	public void setMobileUpload(Long mobileUpload) {
		this.mobileUpload = mobileUpload;
	}

	public Long getWifiDownload() {
		return wifiDownload;
	}

	public void setWifiDownload(Long wifiDownload) {
		this.wifiDownload = wifiDownload;
	}

	public Long getWifiUpload() {
		return wifiUpload;
	}

	public void setWifiUpload(Long wifiUpload) {
		this.wifiUpload = wifiUpload;
	}
}
