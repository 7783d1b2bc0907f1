/*
 * Reads a whole file into Base64 text, and gets the extension from a file name.
 */
package com.cysabex.core.common.util;

import com.cysabex.core.common.MisException;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.apache.commons.codec.binary.Base64;

/**
 * 文件工具类
 *
 */
public class FileUtil {

	/**
	 * 文件内容转Base64
	 * @param file
	 * @return
	 */
	public static String encodeBase64(File file) {
		try {
			// Loads the entire file into memory. An IOException becomes a MisException that keeps
			// only the file name and drops the cause.
			return Base64.encodeBase64String(Files.readAllBytes(file.toPath()));
		} catch (IOException e) {
			throw new MisException("读取文件失败：" + file.getName());
		}
	}

	/**
	 * 文件扩展名（含点），无扩展名时返回空串
	 * @param file
	 * @return
	 */
	public static String getFileExtension(File file) {
		String name = file.getName();
		int index = name.lastIndexOf('.');
		// Splits at the last dot, so "a.tar.gz" gives ".gz" and ".profile" gives the whole name
		// ".profile".
		return index == -1 ? "" : name.substring(index);
	}
}
