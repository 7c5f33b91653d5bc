package com.ellefen.model;

import java.io.Serializable;
import java.util.List;

public class BeanUpHeadImgList implements Serializable {
	private List<BeanUpHeadImg> FileList;

	/**
	 * @return the fileList
	 */
	public List<BeanUpHeadImg> getFileList() {
		return FileList;
	}

	/**
	 * @param fileList
	 *            the fileList to set
	 */
	public void setFileList(List<BeanUpHeadImg> fileList) {
		// Stores the caller's list itself, not a copy, so later changes to it show through here.
		FileList = fileList;
	}

}
