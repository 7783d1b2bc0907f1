/*
 * Wraps a remote file service and a document-conversion service, reached over HTTP through the
 * inherited restTemplate. Most methods build a form or JSON body and POST it to an endpoint under
 * the address ZxtxxUtil.getXtnwdz gives for "files" or "base". They then unwrap the ReturnValue,
 * returning its data on success and throwing MisException with the server text otherwise. Upload
 * methods that take raw bytes or a MultipartFile first stage the content in a local temp
 * directory, then pass it to the multipart backUpload, which gives each file a random part name
 * plus a fileNames JSON list mapping display names to those part names. Download methods stream a
 * file to a local path, and conversion methods send fastjson-serialised, URL-safe Base64 payloads.
 */
package com.cysabex.helper.model.files;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.cysabex.base.common.properties.FilesProperties;
import com.cysabex.core.common.CallbackScript;
import com.cysabex.core.common.MisException;
import com.cysabex.core.common.ReturnValue;
import com.cysabex.core.common.util.Base64Util;
import com.cysabex.core.common.util.FileUtil;
import com.cysabex.core.common.util.JacksonUtil;
import com.cysabex.core.common.util.MapBuilder;
import com.cysabex.core.common.util.UuidUtil;
import com.cysabex.helper.common.BaseHelper;
import com.cysabex.helper.common.mvc.ZxtxxUtil;
import com.cysabex.helper.model.config.ConfigHelper;
import com.cysabex.model.to.Gg_file_t;
import com.cysabex.model.to.Gg_wjzhjl_t;
import com.cysabex.model.vo.FileConverter_v;
import com.cysabex.model.vo.Pl_file_v;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.ParameterizedTypeReference;
import org.springframework.core.io.FileSystemResource;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.client.ClientHttpRequest;
import org.springframework.http.client.ClientHttpResponse;
import org.springframework.stereotype.Component;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RequestCallback;
import org.springframework.web.client.ResponseExtractor;
import org.springframework.web.multipart.MultipartFile;

/**
 * 文件服务
 */
@Component
public class FilesHelper extends BaseHelper {
	@Autowired
	private ConfigHelper configHelper;

	/**
	 * Supplies getAppFileTempPath, the local root under which the MultipartFile backUpload and
	 * bookMarkUpload stage files before sending them.
	 */
	@Autowired
	private FilesProperties filesProperties;

	/**
	 * 
	 * 文件上传
	 *
	 * @param request
	 * @param files
	 *            需要上传下载的文件标签属性值集合
	 * @return boolean
	 */
	public boolean upload(HttpServletRequest request, String... files) {
		// A null varargs array only logs and still returns true; an empty array skips the loop the
		// same way.
		if (files == null) {
			log.info("没有需要处理的文件数据！");
		} else {
			for (String file : files) {
				// Each field name yields three parameter arrays from fixed suffixes: field "fj"
				// reads fj for group ids plus fj_uploadfiles and fj_deletefiles for pending
				// changes. Missing parameters give null arrays, which are passed on as null.
				String[] filegroups = request.getParameterValues(file);
				String[] uploadFiles = request.getParameterValues(file + "_uploadfiles");
				String[] deleteFiles = request.getParameterValues(file + "_deletefiles");
				ReturnValue<Boolean> returnValue = saveFiles(filegroups, uploadFiles, deleteFiles);
				// The first failed save throws and stops the loop; fields already sent earlier in
				// the loop stay sent, since nothing here undoes them.
				if (returnValue.getState() != ReturnValue.SUCCESS) {
					throw new MisException(returnValue.getText());
				}
			}
		}

		// Returns true whenever no exception escapes; false is never returned.
		return true;
	}

	/**
	 * 
	 * 附件组是否改变
	 *
	 * @param request
	 * @param file
	 * @return boolean
	 */
	public boolean isChange(HttpServletRequest request, String file) {
		// Only the first value of each parameter is read here, whereas upload reads every value.
		String uploadFiles = request.getParameter(file + "_uploadfiles");
		String deleteFiles = request.getParameter(file + "_deletefiles");
		Gson gson = new Gson();
		// Gson returns null for a null string, so a missing parameter counts as no uploads; "[]"
		// gives size 0 and also counts as unchanged, while a non-array JSON value makes Gson
		// throw.
		JsonArray jsonArray = gson.fromJson(uploadFiles, JsonArray.class);
		if (jsonArray != null && jsonArray.size() > 0) {
			return true;
		}
		// commons-lang split drops empty tokens, so ",," yields no ids and is not a change, while
		// "a1,b2" yields two ids and is.
		if (deleteFiles != null && StringUtils.split(deleteFiles, ",").length > 0) {
			return true;
		}
		return false;
	}

	/**
	 * 
	 * 文件上传
	 *
	 * @param gg_file_filegroup
	 *            主表影射附件所在字段相同name值集合
	 * @param uploadFilesJson
	 *            pl_file_v中uploadFiles
	 * @param delteFileIds
	 *            pl_file_v中deleteFiles
	 * @return ReturnValue<Boolean>
	 */
	private ReturnValue<Boolean> saveFiles(String[] gg_file_filegroup, String[] uploadFilesJson,
			String[] delteFileIds) {
		// The three arrays travel unchanged in one Pl_file_v posted as a JSON body; the state
		// check on the reply is left to the caller.
		Pl_file_v plfile_v = new Pl_file_v();
		plfile_v.setFilegroups(gg_file_filegroup);
		plfile_v.setUploadFiles(uploadFilesJson);
		plfile_v.setDeleteFiles(delteFileIds);

		String url = ZxtxxUtil.getXtnwdz("files") + "/api/file/upload.json";

		ParameterizedTypeReference<ReturnValue<Boolean>> typeRef = new ParameterizedTypeReference<ReturnValue<Boolean>>() {
		};

		return restTemplate.postJsonForObject(url, plfile_v, typeRef);
	}

	/**
	 * 
	 * 删除文件组
	 *
	 * @param gg_file_filegroup
	 * @return boolean
	 */
	public boolean deleteFileGroup(String gg_file_filegroup) {
		// Null or empty group ids are rejected before any request; the method either returns true
		// or throws, never false.
		if (StringUtils.isEmpty(gg_file_filegroup)) {
			throw new MisException("gg_file_filegroup不能为空！");
		}

		String url = ZxtxxUtil.getXtnwdz("files") + "/api/file/deleteFileGroup.json";

		ParameterizedTypeReference<ReturnValue<Boolean>> typeRef = new ParameterizedTypeReference<ReturnValue<Boolean>>() {
		};

		MultiValueMap<String, Object> paramMultiValueMap = new LinkedMultiValueMap<>();
		paramMultiValueMap.add("gg_file_filegroup", gg_file_filegroup);

		ReturnValue<Boolean> returnValue = restTemplate.postFormForObject(url, paramMultiValueMap, typeRef);

		if (returnValue.getState() == ReturnValue.SUCCESS) {
			return true;
		} else {
			throw new MisException(returnValue.getText());
		}
	}

	/**
	 * 
	 * 根据gg_file_filegroup获取文件组的文件列表
	 *
	 * @param gg_file_filegroup
	 * @return List<Gg_file_t>
	 */
	public List<Gg_file_t> getFiles(String gg_file_filegroup) {
		if (StringUtils.isEmpty(gg_file_filegroup)) {
			throw new MisException("gg_file_filegroup不能为空！");
		}

		// getFiles and getFilesEx differ only in endpoint path; both send the group id as a single
		// form field and return the server list as delivered, which may be null or empty.
		String url = ZxtxxUtil.getXtnwdz("files") + "/api/file/getFiles.json";

		ParameterizedTypeReference<ReturnValue<List<Gg_file_t>>> typeRef = new ParameterizedTypeReference<ReturnValue<List<Gg_file_t>>>() {
		};

		MultiValueMap<String, Object> paramMultiValueMap = new LinkedMultiValueMap<>();
		paramMultiValueMap.add("gg_file_filegroup", gg_file_filegroup);

		ReturnValue<List<Gg_file_t>> returnValue = restTemplate.postFormForObject(url, paramMultiValueMap, typeRef);

		if (returnValue.getState() == ReturnValue.SUCCESS) {
			return returnValue.getData();
		} else {
			throw new MisException(returnValue.getText());
		}
	}
	
	/**
	 * 
	 * 根据gg_file_filegroup获取文件组的文件列表（getFilesEx接口）
	 *
	 * @param gg_file_filegroup
	 * @return List<Gg_file_t>
	 */
	public List<Gg_file_t> getFilesEx(String gg_file_filegroup) {
		if (StringUtils.isEmpty(gg_file_filegroup)) {
			throw new MisException("gg_file_filegroup不能为空！");
		}

		String url = ZxtxxUtil.getXtnwdz("files") + "/api/file/getFilesEx.json";

		ParameterizedTypeReference<ReturnValue<List<Gg_file_t>>> typeRef = new ParameterizedTypeReference<ReturnValue<List<Gg_file_t>>>() {
		};

		MultiValueMap<String, Object> paramMultiValueMap = new LinkedMultiValueMap<>();
		paramMultiValueMap.add("gg_file_filegroup", gg_file_filegroup);

		ReturnValue<List<Gg_file_t>> returnValue = restTemplate.postFormForObject(url, paramMultiValueMap, typeRef);

		if (returnValue.getState() == ReturnValue.SUCCESS) {
			return returnValue.getData();
		} else {
			throw new MisException(returnValue.getText());
		}
	}

	/**
	 * 
	 * 根据gg_file_filegroup获取第一个文件记录
	 *
	 * @param gg_file_filegroup
	 * @return Gg_file_t
	 */
	public Gg_file_t getFile(String gg_file_filegroup) {
		// Inherits getFiles's empty-id check and its exception on server failure; only a null or
		// empty list becomes null here, and files after the first are ignored.
		List<Gg_file_t> files = getFiles(gg_file_filegroup);

		if (files == null || files.size() == 0) {
			return null;
		}

		return files.get(0);
	}

	/**
	 * 
	 * 根据gg_file_filegroup获取文件组的文件物理路径（返回列表）
	 *
	 * @param gg_file_filegroup
	 * @return List<String>
	 */
	public List<String> getDownloadPaths(String gg_file_filegroup) {
		if (StringUtils.isEmpty(gg_file_filegroup)) {
			throw new MisException("gg_file_filegroup不能为空！");
		}

		String url = ZxtxxUtil.getXtnwdz("files") + "/api/file/getDownloadPaths.json";

		ParameterizedTypeReference<ReturnValue<List<String>>> typeRef = new ParameterizedTypeReference<ReturnValue<List<String>>>() {
		};

		MultiValueMap<String, Object> paramMultiValueMap = new LinkedMultiValueMap<>();
		paramMultiValueMap.add("gg_file_filegroup", gg_file_filegroup);

		ReturnValue<List<String>> returnValue = restTemplate.postFormForObject(url, paramMultiValueMap, typeRef);

		if (returnValue.getState() == ReturnValue.SUCCESS) {
			return returnValue.getData();
		} else {
			throw new MisException(returnValue.getText());
		}
	}

	/**
	 * 
	 * 根据gg_file_filegroup获取第一个文件的物理路径
	 *
	 * @param gg_file_filegroup
	 * @return String
	 */
	public String getDownloadPath(String gg_file_filegroup) {
		// Same shape as getFile but over paths: the first entry of getDownloadPaths, or null when
		// there is none.
		List<String> files = getDownloadPaths(gg_file_filegroup);

		if (files == null || files.size() == 0) {
			return null;
		}

		return files.get(0);
	}

	/**
	 * 
	 * 文件本地化上传到服务器
	 *
	 * @param bytes
	 *            文件内容
	 * @param fileid
	 *            本地子目录名，同时作为文件组ID
	 * @param filename
	 *            文件名
	 * @param tempPath
	 *            本地临时目录
	 * @return String
	 * @throws Exception
	 */
	public String uploadFile(byte[] bytes, String fileid, String filename, String tempPath) throws Exception {
		// Rejects null or zero-length content and empty fileid or filename; tempPath itself is not
		// checked here.
		if (bytes == null || bytes.length == 0 || StringUtils.isEmpty(fileid) || StringUtils.isEmpty(filename)) {
			throw new MisException("文件和文件id不能为空!");
		}
		// Only the file name is checked, so a name like ../a.txt that would climb out of the
		// fileid directory is refused.
		checkRelativeName(filename);
		File path = new File(tempPath, fileid);// 创建文件夹
		if (!path.exists()) {
			path.mkdirs();
		}
		File file = new File(path + File.separator + filename);// 创建文件
		// An older file of the same name is removed first so the new bytes replace it completely.
		if (file.exists()) {
			file.delete();
		}

		try (OutputStream out = new FileOutputStream(file)) {
			out.write(bytes);
		}
		// The local copy goes through the auto-named backUpload with replaceOld false, and fileid
		// doubles as the remote group id.
		return backUpload(fileid, file);
	}

	/**
	 * 
	 * 文件上传方法（自动命名）
	 *
	 * @param gg_file_filegroup
	 *            文件分组
	 * @param files
	 *            文件数组
	 * @return String
	 */
	public String backUpload(String gg_file_filegroup, File... files) {
		// Delegates with replaceOld set to false.
		return backUpload(gg_file_filegroup, false, files);
	}

	/**
	 * 
	 * 文件上传方法（自动命名）
	 *
	 * @param gg_file_filegroup
	 *            文件分组
	 * @param replaceOld
	 *            是否替换原文件
	 * @param files
	 *            文件数组
	 * @return String
	 */
	public String backUpload(String gg_file_filegroup, boolean replaceOld, File... files) {
		String url = ZxtxxUtil.getXtnwdz("files") + "/api/file/backUpload.json";

		ParameterizedTypeReference<ReturnValue<String>> typeRef = new ParameterizedTypeReference<ReturnValue<String>>() {
		};

		MultiValueMap<String, Object> form = new LinkedMultiValueMap<>();

		form.add("replaceOld", replaceOld);

		form.add("gg_file_filegroup", gg_file_filegroup);

		List<Map<String, Object>> names = new ArrayList<>();

		if (files != null) {
			for (File file : files) {
				// Each file is sent under a fresh part name, UuidUtil.random32() followed by
				// FileUtil.getFileExtension of the file, so two files with the same local name do
				// not collide in the form.
				String name = UuidUtil.random32() + FileUtil.getFileExtension(file);

				// Pairs the local name with its part name, e.g.
				// {"name":"a.docx","target_name":<random name>}, so the receiver can tell which
				// display name belongs to which part.
				names.add(MapBuilder.create().put("name", file.getName()).put("target_name", name).build());

				form.add(name, new FileSystemResource(file));
			}
		}

		// The list is serialised after the loop, so with null or no files it is sent as an empty
		// JSON array.
		form.add("fileNames", JacksonUtil.bean2json(names));

		HttpHeaders httpHeaders = new HttpHeaders();
		// Multipart is required because the form carries FileSystemResource parts alongside plain
		// fields.
		httpHeaders.setContentType(MediaType.MULTIPART_FORM_DATA);

		ReturnValue<String> returnValue = restTemplate.postFormForObject(url, httpHeaders, form, typeRef);

		if (returnValue.getState() == ReturnValue.SUCCESS) {
			return returnValue.getData();
		} else {
			throw new MisException(returnValue.getText());
		}
	}

	/**
	 * 
	 * 文件上传方法（自定义文件名）
	 *
	 * @param gg_file_filegroup
	 *            文件分组
	 * @param customName
	 *            自定义文件名
	 * @param files
	 *            文件数组
	 * @return String
	 */
	public String backUpload(String gg_file_filegroup, String[] customName, File... files) {
		// Names are matched to files by position, so both arrays must be the same length;
		// customName[k] becomes the display name of files[k].
		if (customName.length != files.length) {
			throw new MisException("自定义文件名与文件不对应");
		}

		String url = ZxtxxUtil.getXtnwdz("files") + "/api/file/backUpload.json";

		ParameterizedTypeReference<ReturnValue<String>> typeRef = new ParameterizedTypeReference<ReturnValue<String>>() {
		};

		MultiValueMap<String, Object> form = new LinkedMultiValueMap<>();

		// Unlike the boolean overload, no replaceOld field is added to this form.
		form.add("gg_file_filegroup", gg_file_filegroup);

		List<Map<String, Object>> names = new ArrayList<>();

		if (files != null) {
			int i = 0;
			for (File file : files) {
				String name = UuidUtil.random32() + FileUtil.getFileExtension(file);

				// i advances with the loop, pairing each file with the custom name at the same
				// index.
				names.add(MapBuilder.create().put("name", customName[i++]).put("target_name", name).build());

				form.add(name, new FileSystemResource(file));
			}
		}

		form.add("fileNames", JacksonUtil.bean2json(names));

		HttpHeaders httpHeaders = new HttpHeaders();
		httpHeaders.setContentType(MediaType.MULTIPART_FORM_DATA);

		ReturnValue<String> returnValue = restTemplate.postFormForObject(url, httpHeaders, form, typeRef);

		if (returnValue.getState() == ReturnValue.SUCCESS) {
			return returnValue.getData();
		} else {
			throw new MisException(returnValue.getText());
		}
	}

	/**
	 * 文件上传，自动处理标识UTF-8
	 *
	 * @param gg_file_filegroup
	 * @param file
	 * @param fileName
	 * @param wjzhlx
	 * @return
	 * @throws Exception
	 */
	public String backUpload(String gg_file_filegroup, MultipartFile file, String fileName, String wjzhlx)
			throws Exception {

		// Staging directory is appFileTempPath/<group>, created on demand; the staged file gets a
		// random name ending in wjzhlx, e.g. ".html" or ".pdf".
		String tempPath = filesProperties.getAppFileTempPath();
		tempPath += File.separator + gg_file_filegroup;

		File tempFile = new File(tempPath);// 创建文件夹
		if (!tempFile.exists()) {
			tempFile.mkdirs();
		}

		tempFile = new File(tempPath, UuidUtil.random32() + wjzhlx);

		// Only the exact string ".html" triggers re-encoding; ".HTML" or ".htm" take the plain
		// copy branch.
		if (".html".equals(wjzhlx)) {

			if (!tempFile.exists()) {
				tempFile.createNewFile();

			}
			// The HTML branch assumes GBK input; its text is decoded as GBK and written back as
			// UTF-8 below.
			InputStreamReader isr = new InputStreamReader(file.getInputStream(), "gbk");
			String content = "";
			StringBuffer fileBuffer = new StringBuffer();
			try (BufferedReader bf = new BufferedReader(isr)) {
				while (content != null) {
					content = bf.readLine(); // 行读取
					if (content == null) {
						break;
					} else {
						// Each line is trimmed and prefixed with CRLF, so the output starts with a
						// line break and loses indentation: lines "<html>" and "  <head>" become
						// "\r\n<html>\r\n<head>".
						fileBuffer.append("\r\n" + content.trim());

					}
				}
			}
			String headMeta = "<head>\r\n<meta http-equiv=Content-Type content=\"text/html; charset=utf-8\">";
			String fileString = fileBuffer.toString();
			// Only the first exact lowercase "<head>" receives the UTF-8 meta tag, placed right
			// after it so the declared charset matches the re-encoded bytes; "<HEAD>" or "<head
			// lang=...>" gets no tag.
			fileString = fileString.replaceFirst("<head>", headMeta);
			try (BufferedWriter out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(tempFile), "utf-8"))) {
				out.write(fileString);
				out.flush();
			}

		} else {
			// Non-HTML uploads are copied byte for byte.
			file.transferTo(tempFile);
		}
		// The caller's fileName, not the random staged name, becomes the display name via the
		// custom-name overload.
		return backUpload(gg_file_filegroup, new String[] { fileName }, tempFile);
	}

	/**
	 * 在指定位置生成文件，该方法生成文件在 文件服务以外，如网络共享磁盘上
	 * 
	 * @param filePath
	 *            准备生成文件的完整路径，例如：Z:\home\data\file\333.pdf(磁盘挂载位置,文件名.扩展名)
	 * @param wjzhlx
	 *            文件扩展名
	 * @param file
	 *            文件内容
	 * @throws Exception
	 */
	public void backUpload(String filePath, String wjzhlx, MultipartFile file) throws Exception {

		// Writes only when filePath is non-empty and wjzhlx is exactly ".pdf"; every other case
		// returns without writing or signalling anything.
		if (StringUtils.isNotEmpty(filePath)) {
			if (".pdf".equals(wjzhlx)) {
				// The MultipartFile goes straight to the given path without passing through the
				// file service.
				file.transferTo(new File(filePath));
			}
		}
	}

	/**
	 * 书签文件
	 * 
	 * @param gg_file_filegroup
	 * @param fileName
	 * @param multfile
	 * @return
	 * @throws Exception
	 */
	public String bookMarkUpload(String gg_file_filegroup, String fileName, MultipartFile multfile) throws Exception {

		File file = null;
		// An empty fileName falls back to the client's original file name, which is then
		// path-checked like a caller-supplied name.
		if (StringUtils.isEmpty(fileName)) {
			fileName = multfile.getOriginalFilename();
		}
		if (fileName != null) {
			checkRelativeName(fileName);
		}
		// A fresh random directory per call keeps same-named uploads from overwriting each other
		// under the temp root.
		String filePath = filesProperties.getAppFileTempPath() + File.separator + UuidUtil.random32() + File.separator + fileName;
		file = new File(filePath);
		file.getParentFile().mkdirs();
		// deleteOnExit removes entries in reverse order of registration, so registering the
		// directory before the file lets the JVM delete the file first and then the emptied
		// directory at shutdown.
		file.getParentFile().deleteOnExit();
		multfile.transferTo(file);

		file.deleteOnExit();

		// Sent through the auto-named overload, so the display name is the staged file's own name,
		// i.e. fileName.
		return backUpload(gg_file_filegroup, file);
	}

	/**
	 * 校验文件名为所在目录下的相对路径
	 * 
	 * @param name
	 */
	private static void checkRelativeName(String name) {
		// Normalising first resolves inner ".." parts: "a/../b.txt" becomes "b.txt" and passes,
		// "a/../../x" becomes "../x" and fails, "." becomes empty and fails, and a rooted name
		// like "/tmp/x" fails.
		Path path = Paths.get(name).normalize();
		if (path.isAbsolute() || path.getRoot() != null || path.startsWith("..") || path.toString().isEmpty()) {
			throw new MisException("文件名不合法!");
		}
	}

	/**
	 * 获取文件系统根目录
	 * 
	 * @return
	 */
	public String getRootPath() {
		// The form is sent with no fields; the server alone decides the root.
		String url = ZxtxxUtil.getXtnwdz("files") + "/api/file/getRootPath.json";

		ParameterizedTypeReference<ReturnValue<String>> typeRef = new ParameterizedTypeReference<ReturnValue<String>>() {
		};

		MultiValueMap<String, Object> paramMultiValueMap = new LinkedMultiValueMap<>();

		ReturnValue<String> returnValue = restTemplate.postFormForObject(url, paramMultiValueMap, typeRef);

		if (returnValue.getState() == ReturnValue.SUCCESS) {
			return returnValue.getData();
		} else {
			throw new MisException(returnValue.getText());
		}
	}

	/**
	 * 获取文档文件地址(取第一个)
	 * 
	 * @param gg_file_filegroup
	 * @return
	 */
	public String getPath(String gg_file_filegroup) {
		// Unlike getFiles there is no empty check here; the id is sent as given and the server's
		// reply decides.
		String url = ZxtxxUtil.getXtnwdz("files") + "/api/file/getPath.json";

		ParameterizedTypeReference<ReturnValue<String>> typeRef = new ParameterizedTypeReference<ReturnValue<String>>() {
		};

		MultiValueMap<String, Object> paramMultiValueMap = new LinkedMultiValueMap<>();
		paramMultiValueMap.add("gg_file_filegroup", gg_file_filegroup);

		ReturnValue<String> returnValue = restTemplate.postFormForObject(url, paramMultiValueMap, typeRef);

		if (returnValue.getState() == ReturnValue.SUCCESS) {
			return returnValue.getData();
		} else {
			throw new MisException(returnValue.getText());
		}
	}

	/**
	 * 获取文件组所有文件地址
	 * 
	 * @param gg_file_filegroup
	 * @return
	 */
	public List<String> getPathAll(String gg_file_filegroup) {
		String url = ZxtxxUtil.getXtnwdz("files") + "/api/file/getPathAll.json";

		ParameterizedTypeReference<ReturnValue<List<String>>> typeRef = new ParameterizedTypeReference<ReturnValue<List<String>>>() {
		};

		MultiValueMap<String, Object> paramMultiValueMap = new LinkedMultiValueMap<>();
		paramMultiValueMap.add("gg_file_filegroup", gg_file_filegroup);

		ReturnValue<List<String>> returnValue = restTemplate.postFormForObject(url, paramMultiValueMap, typeRef);

		if (returnValue.getState() == ReturnValue.SUCCESS) {
			return returnValue.getData();
		} else {
			throw new MisException(returnValue.getText());
		}
	}

	/**
	 * 获取文件字节数组
	 * 
	 * @param gg_file_filegroup
	 * @return
	 */
	public byte[] getBytes(String gg_file_filegroup) {
		String url = ZxtxxUtil.getXtnwdz("files") + "/api/file/getBytes.json";

		ParameterizedTypeReference<ReturnValue<byte[]>> typeRef = new ParameterizedTypeReference<ReturnValue<byte[]>>() {
		};

		MultiValueMap<String, Object> paramMultiValueMap = new LinkedMultiValueMap<>();
		paramMultiValueMap.add("gg_file_filegroup", gg_file_filegroup);

		ReturnValue<byte[]> returnValue = restTemplate.postFormForObject(url, paramMultiValueMap, typeRef);

		if (returnValue.getState() == ReturnValue.SUCCESS) {
			return returnValue.getData();
		} else {
			throw new MisException(returnValue.getText());
		}
	}

	/**
	 * 获取文件字节数组byte【】
	 * 
	 * @param gg_file_id
	 * @return
	 */
	public byte[] getFileBytes(String gg_file_id) {
		// Keyed by a single file id rather than a group, unlike getBytes.
		String url = ZxtxxUtil.getXtnwdz("files") + "/api/file/getFileBytes.json";

		ParameterizedTypeReference<ReturnValue<byte[]>> typeRef = new ParameterizedTypeReference<ReturnValue<byte[]>>() {
		};

		MultiValueMap<String, Object> paramMultiValueMap = new LinkedMultiValueMap<>();
		paramMultiValueMap.add("gg_file_id", gg_file_id);

		ReturnValue<byte[]> returnValue = restTemplate.postFormForObject(url, paramMultiValueMap, typeRef);

		if (returnValue.getState() == ReturnValue.SUCCESS) {
			return returnValue.getData();
		} else {
			throw new MisException(returnValue.getText());
		}
	}

	/**
	 * 获取文件字符串(取第一个)
	 * 
	 * @param gg_file_filegroup
	 * @return
	 */
	public String getString(String gg_file_filegroup) {
		String url = ZxtxxUtil.getXtnwdz("files") + "/api/file/getString.json";

		ParameterizedTypeReference<ReturnValue<String>> typeRef = new ParameterizedTypeReference<ReturnValue<String>>() {
		};

		MultiValueMap<String, Object> paramMultiValueMap = new LinkedMultiValueMap<>();
		paramMultiValueMap.add("gg_file_filegroup", gg_file_filegroup);

		ReturnValue<String> returnValue = restTemplate.postFormForObject(url, paramMultiValueMap, typeRef);

		if (returnValue.getState() == ReturnValue.SUCCESS) {
			return returnValue.getData();
		} else {
			throw new MisException(returnValue.getText());
		}
	}

	/**
	 * 获取文件字符串(gg_file_id)
	 * 
	 * @param gg_file_id
	 * @return
	 */
	public String getFileString(String gg_file_id) {
		String url = ZxtxxUtil.getXtnwdz("files") + "/api/file/getFileString.json";

		ParameterizedTypeReference<ReturnValue<String>> typeRef = new ParameterizedTypeReference<ReturnValue<String>>() {
		};

		MultiValueMap<String, Object> paramMultiValueMap = new LinkedMultiValueMap<>();
		paramMultiValueMap.add("gg_file_id", gg_file_id);

		ReturnValue<String> returnValue = restTemplate.postFormForObject(url, paramMultiValueMap, typeRef);

		if (returnValue.getState() == ReturnValue.SUCCESS) {
			return returnValue.getData();
		} else {
			throw new MisException(returnValue.getText());
		}
	}

	/**
	 * 
	 * 根据gg_file_id下载文件到指定位置
	 *
	 * @param gg_file_id
	 * @param file_path
	 * @return void
	 */
	public void restDownload(String gg_file_id, final String file_path) {
		RequestCallback requestCallback = new RequestCallback() {
			@Override
			public void doWithRequest(ClientHttpRequest request) throws IOException {
				request.getHeaders()
						.setAccept(Arrays.asList(MediaType.APPLICATION_OCTET_STREAM, MediaType.ALL));
			}
		};

		ResponseExtractor<Void> responseExtractor = new ResponseExtractor<Void>() {
			// 文件复制
			@Override
			public Void extractData(ClientHttpResponse response) throws IOException {
				File file = new File(file_path);
				// Files.copy without REPLACE_EXISTING throws FileAlreadyExistsException, so an
				// existing target is deleted first; the parent directory must already exist
				// because copy does not create it.
				if (file.exists()) {
					file.delete();
				}

				Path path = Paths.get(file_path);

				// The body is streamed straight to disk instead of being held in memory.
				Files.copy(response.getBody(), path);

				return null;
			}
		};

		String url = ZxtxxUtil.getXtnwdz("files") + "/api/file/download/{gg_file_id}";

		// The trailing gg_file_id fills the {gg_file_id} placeholder in the URL template.
		restTemplate.execute(url, HttpMethod.GET, requestCallback, responseExtractor, gg_file_id);
	}

	/**
	 * 
	 * 根据文件组下载文件到指定路径
	 *
	 * @param gg_file_filegroup
	 * @param file_path
	 * @return void
	 */
	public void restDownloadByFileGroup(String gg_file_filegroup, final String file_path) {
		Gg_file_t file = getFile(gg_file_filegroup);

		// Does nothing when the group has no files or the first has an empty id; getFile still
		// throws for an empty group id.
		if (file != null && StringUtils.isNotEmpty(file.getId())) {
			restDownload(file.getId(), file_path);
		}
	}

	/**
	 * 
	 * 复制一个文件组，返回新文件组ID
	 *
	 * @param gg_file_filegroup
	 * @return String
	 */
	public String copyFileGroup(String gg_file_filegroup) {
		String url = ZxtxxUtil.getXtnwdz("files") + "/api/file/copyFileGroup.json";

		ParameterizedTypeReference<ReturnValue<String>> typeRef = new ParameterizedTypeReference<ReturnValue<String>>() {
		};

		MultiValueMap<String, Object> paramMultiValueMap = new LinkedMultiValueMap<>();
		paramMultiValueMap.add("gg_file_filegroup", gg_file_filegroup);

		ReturnValue<String> returnValue = restTemplate.postFormForObject(url, paramMultiValueMap, typeRef);

		if (returnValue.getState() == ReturnValue.SUCCESS) {
			return returnValue.getData();
		} else {
			throw new MisException(returnValue.getText());
		}
	}

	/**
	 * 
	 * 文档转换接口，并处理转换后结果
	 *
	 * @param file_group_id
	 * @param callbackScript
	 * @return String
	 */
	public String fileConverter(String file_group_id, CallbackScript callbackScript) {
		// Conversion calls target the "base" address rather than "files".
		String url = ZxtxxUtil.getXtnwdz("base") + "/api/fileconverter/doc2Html/{file_group_id}.json";

		ParameterizedTypeReference<ReturnValue<String>> typeRef = new ParameterizedTypeReference<ReturnValue<String>>() {
		};

		// callbackScript travels as the JSON body, and file_group_id fills the path placeholder.
		ReturnValue<String> returnValue = restTemplate.postJsonForObject(url, callbackScript, typeRef, file_group_id);

		if (returnValue.getState() == ReturnValue.SUCCESS) {
			return returnValue.getData();
		} else {
			throw new MisException(returnValue.getText());
		}
	}

	/**
	 * doc转换pdf
	 * 
	 * @param fileConverter_v
	 * @return
	 */
	public String doc2Pdf(FileConverter_v fileConverter_v) {
		String url = ZxtxxUtil.getXtnwdz("base") + "/api/fileconverter/doc2Pdf.json";
		// doc2Pdf, doc2PdfForApp, excel2Pdf and conBookMark2 differ only in endpoint; all payload
		// handling lives in execConvertFile.
		return execConvertFile(fileConverter_v, url);
	}

	/**
	 * doc转换pdf（App）
	 * 
	 * @param fileConverter_v
	 * @return
	 */
	public String doc2PdfForApp(FileConverter_v fileConverter_v) {
		String url = ZxtxxUtil.getXtnwdz("base") + "/api/fileconverter/doc2PdfForApp.json";
		return execConvertFile(fileConverter_v, url);
	}

	/**
	 * excel转换pdf
	 * 
	 * @param fileConverter_v
	 * @return
	 */
	public String excel2Pdf(FileConverter_v fileConverter_v) {
		String url = ZxtxxUtil.getXtnwdz("base") + "/api/fileconverter/excel2Pdf.json";
		return execConvertFile(fileConverter_v, url);
	}

	/**
	 * 
	 * 自定义模板、插入书签、处理数据，返回转换后PDF文件
	 *
	 * @param fileConverter_v
	 * @return String
	 */
	public String conBookMark2(FileConverter_v fileConverter_v) {
		String url = ZxtxxUtil.getXtnwdz("base") + "/api/fileconverter/conBookMark2.json";
		return execConvertFile(fileConverter_v, url);
	}

	/**
	 * 
	 * 统一处理转换
	 *
	 * @param fileConverter_v
	 * @param url
	 * @return String
	 */
	@SuppressWarnings("unchecked")
	private String execConvertFile(FileConverter_v fileConverter_v, String url) {
		ParameterizedTypeReference<ReturnValue<String>> typeRef = new ParameterizedTypeReference<ReturnValue<String>>() {
		};

		MultiValueMap<String, Object> paramMultiValueMap = new LinkedMultiValueMap<>();
		// The object is serialised with fastjson and then URL-safe Base64 so it fits in one form
		// field; reading it back means Base64-decoding first and then parsing the JSON.
		paramMultiValueMap.add("fileConverter_vStr",
				Base64Util.encodeBase64URLSafe(JSON.toJSONString(fileConverter_v)));

		ReturnValue<String> returnValue = restTemplate.postFormForObject(url, paramMultiValueMap, typeRef);

		if (returnValue.getState() == ReturnValue.SUCCESS) {
			return returnValue.getData();
		} else {
			throw new MisException(returnValue.getText());
		}
	}

	/**
	 * 
	 * 单独处理标签替换
	 *
	 * @param mbbs
	 * @param paramMap
	 * @param callbackScript
	 * @return String
	 */
	public String docmbBookMarksReplace(String mbbs, Map<String, Object> paramMap, CallbackScript callbackScript) {
		String url = ZxtxxUtil.getXtnwdz("base") + "/api/docmb/docmbBookMarksReplace.json";
		ParameterizedTypeReference<ReturnValue<String>> typeRef = new ParameterizedTypeReference<ReturnValue<String>>() {
		};
		MultiValueMap<String, Object> paramMultiValueMap = new LinkedMultiValueMap<>();
		// mbbs is sent plain, while paramMap and callbackScript are each encoded as JSON then
		// URL-safe Base64, like execConvertFile.
		paramMultiValueMap.add("mbbs", mbbs);
		paramMultiValueMap.add("paramMapJson", Base64Util.encodeBase64URLSafe(JSON.toJSONString(paramMap)));
		paramMultiValueMap.add("callbackScriptJson",
				Base64Util.encodeBase64URLSafe(JSON.toJSONString(callbackScript)));
		ReturnValue<String> returnValue = restTemplate.postFormForObject(url, paramMultiValueMap, typeRef);

		if (returnValue.getState() == ReturnValue.SUCCESS) {
			return returnValue.getData();
		} else {
			throw new MisException(returnValue.getText());
		}
	}

	/**
	 * 
	 * 自定义模板、插入书签、处理数据，返回转换后PDF文件
	 *
	 * @param mblx
	 * @param paramMap
	 * @param fileConverter_v
	 * @return String
	 */
	public String conBookMarkByLxAndMbbh(String mblx, Map<String, Object> paramMap, FileConverter_v fileConverter_v) {
		String url = ZxtxxUtil.getXtnwdz("base") + "/api/docmb/docmbBookMarksReplaceByLxAndMbbh.json";
		ParameterizedTypeReference<ReturnValue<String>> typeRef = new ParameterizedTypeReference<ReturnValue<String>>() {
		};
		MultiValueMap<String, Object> paramMultiValueMap = new LinkedMultiValueMap<>();
		// mblx is sent plain; paramMap and fileConverter_v are each JSON then URL-safe Base64
		// encoded.
		paramMultiValueMap.add("mblx", mblx);
		paramMultiValueMap.add("paramMapJson", Base64Util.encodeBase64URLSafe(JSON.toJSONString(paramMap)));
		paramMultiValueMap.add("fileConverter_vStr",
				Base64Util.encodeBase64URLSafe(JSON.toJSONString(fileConverter_v)));

		ReturnValue<String> returnValue = restTemplate.postFormForObject(url, paramMultiValueMap, typeRef);

		if (returnValue.getState() == ReturnValue.SUCCESS) {
			return returnValue.getData();
		} else {
			throw new MisException(returnValue.getText());
		}
	}

	/**
	 * 获取文档转换状态
	 * 
	 * @param gg_file_filegroup
	 * @return
	 */
	public boolean getConvertStatus(String gg_file_filegroup) {
		String url = ZxtxxUtil.getXtnwdz("files") + "/api/file/getConvertStatus.json";

		ParameterizedTypeReference<ReturnValue<Boolean>> typeRef = new ParameterizedTypeReference<ReturnValue<Boolean>>() {
		};

		MultiValueMap<String, Object> paramMultiValueMap = new LinkedMultiValueMap<>();
		paramMultiValueMap.add("gg_file_filegroup", gg_file_filegroup);

		ReturnValue<Boolean> returnValue = restTemplate.postFormForObject(url, paramMultiValueMap, typeRef);

		if (returnValue.getState() == ReturnValue.SUCCESS) {
			return returnValue.getData();
		} else {
			throw new MisException(returnValue.getText());
		}
	}

	/**
	 * 获取文件转换记录
	 * 
	 * @param gg_file_filegroup
	 * @param zt
	 *            转换状态
	 * @return
	 */
	public ReturnValue<Gg_wjzhjl_t> getWjzhjl(String gg_file_filegroup, String zt) {
		String url = ZxtxxUtil.getXtnwdz("files") + "/api/file/getWjzhjl.json";

		ParameterizedTypeReference<ReturnValue<Gg_wjzhjl_t>> typeRef = new ParameterizedTypeReference<ReturnValue<Gg_wjzhjl_t>>() {
		};

		MultiValueMap<String, Object> paramMultiValueMap = new LinkedMultiValueMap<>();
		paramMultiValueMap.add("gg_file_filegroup", gg_file_filegroup);
		paramMultiValueMap.add("zt", zt);

		// The ReturnValue comes back unchecked, so the caller must inspect getState; a failure
		// here does not throw MisException as the other lookups do.
		return restTemplate.postFormForObject(url, paramMultiValueMap, typeRef);
	}
}
