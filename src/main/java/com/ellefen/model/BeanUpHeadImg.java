package com.ellefen.model;

import java.io.Serializable;

/**
 * File contents are held as a String in FileData. Both fields stay null until set, and no size
 * limit applies here.
 */
public class BeanUpHeadImg implements Serializable {
	private String FileName;
	private String FileData;

	/**
	 * @return the fileName
	 */
	public String getFileName() {
		return FileName;
	}

	/**
	 * @param fileName
	 *            the fileName to set
	 */
	public void setFileName(String fileName) {
		FileName = fileName;
	}

	/**
	 * @return the fileData
	 */
	public String getFileData() {
		return FileData;
	}

	/**
	 * @param fileData
	 *            the fileData to set
	 */
	public void setFileData(String fileData) {
		FileData = fileData;
	}

}
