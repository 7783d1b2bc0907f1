/*
 * Holds three string arrays: filegroups, uploadFiles and deleteFiles.
 */
package com.cysabex.model.vo;

/**
 * 批量文件
 *
 */
public class Pl_file_v {

	private String[] filegroups;

	private String[] uploadFiles;

	private String[] deleteFiles;

	/**
	 * Getters and setters pass the array references straight through without copying. Changing an
	 * element through a returned array therefore changes this object's state.
	 */
	public String[] getFilegroups() {
		return filegroups;
	}

	public void setFilegroups(String[] filegroups) {
		this.filegroups = filegroups;
	}

	public String[] getUploadFiles() {
		return uploadFiles;
	}

	public void setUploadFiles(String[] uploadFiles) {
		this.uploadFiles = uploadFiles;
	}

	public String[] getDeleteFiles() {
		return deleteFiles;
	}

	public void setDeleteFiles(String[] deleteFiles) {
		this.deleteFiles = deleteFiles;
	}
}
