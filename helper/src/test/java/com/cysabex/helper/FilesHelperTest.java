/*
 * Tests FilesHelper, which moves files between the local disk, request parameters and a mocked
 * files service. Uploads from a request post the grouped parameters as JSON. Direct uploads send
 * multipart bodies whose names are replaced by 32-hex-character names plus an extension. Relative
 * names are checked so they cannot leave the target directory. Downloads write into the temp
 * directory, and conversion calls go to the base service.
 */
package com.cysabex.helper;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.http.HttpMethod.GET;
import static org.springframework.http.HttpMethod.POST;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.content;
import static org.springframework.test.web.client.response.MockRestResponseCreators.withSuccess;

import com.cysabex.base.common.properties.FilesProperties;
import com.cysabex.core.common.CallbackScript;
import com.cysabex.core.common.MisException;
import com.cysabex.helper.model.files.FilesHelper;
import com.cysabex.model.vo.FileConverter_v;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.codec.binary.Base64;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.mock.http.client.MockClientHttpRequest;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.client.RequestMatcher;

/**
 * FilesHelper
 */
class FilesHelperTest extends HelperTestBase {

	@Autowired
	FilesHelper filesHelper;

	@Autowired
	FilesProperties filesProperties;

	/**
	 * JUnit creates a fresh directory for each test, so local writes never mix between tests.
	 */
	@TempDir
	File dir;

	@BeforeEach
	void tempPath() {
		// Points the helper's temp path at that directory before every test.
		filesProperties.setAppFileTempPath(dir.getPath());
	}

	/** 检查multipart请求体：文件名表把原名对应到生成的名称，且该名称的文件部分在请求中 */
	private static RequestMatcher multipart(String name, String extension, Consumer<String> body) {
		return request -> {
			assertTrue(request.getHeaders().getContentType().isCompatibleWith(MediaType.MULTIPART_FORM_DATA));
			String text = ((MockClientHttpRequest) request).getBodyAsString();
			// target_name must be 32 lowercase hex characters followed by the given extension;
			// Pattern.quote keeps the dots and non-ASCII names literal.
			Matcher matcher = Pattern.compile("\\{\"name\":\"" + Pattern.quote(name) + "\",\"target_name\":\"([0-9a-f]{32}" + Pattern.quote(extension) + ")\"}").matcher(text);
			assertTrue(matcher.find(), text);
			// The generated name must also appear as a part name, so the table entry and the file
			// part refer to the same upload.
			assertTrue(text.contains("name=\"" + matcher.group(1) + "\""), text);
			// Runs the test's own checks on the raw body after the name checks pass.
			body.accept(text);
		};
	}

	@Test
	void uploadsFromARequestAndChangeCheck() throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.addParameter("fj", "G1");
		request.addParameter("fj_uploadfiles", "[{\"id\":\"F1\"}]");
		request.addParameter("fj_deletefiles", "F0");
		// The fj, fj_uploadfiles and fj_deletefiles values are each sent as one-element arrays;
		// the upload list travels as its raw JSON string, not parsed.
		expect(POST, FILES + "/api/file/upload.json")
				.andExpect(content().json("{\"filegroups\":[\"G1\"],\"uploadFiles\":[\"[{\\\"id\\\":\\\"F1\\\"}]\"],\"deleteFiles\":[\"F0\"]}", true))
				.andRespond(ok(true));
		assertTrue(filesHelper.upload(request, "fj"));
		assertTrue(filesHelper.isChange(request, "fj"));
		MockHttpServletRequest unchanged = new MockHttpServletRequest();
		unchanged.addParameter("fj_uploadfiles", "[]");
		// An upload list of [] with no other fj parameters counts as unchanged.
		assertFalse(filesHelper.isChange(unchanged, "fj"));
	}

	@Test
	void fileGroups() throws Exception {
		expect(POST, FILES + "/api/file/deleteFileGroup.json").andExpect(content().string("gg_file_filegroup=G1")).andRespond(ok(true));
		expect(POST, FILES + "/api/file/getFiles.json").andExpect(content().string("gg_file_filegroup=G1"))
				.andRespond(ok(Arrays.asList(Collections.singletonMap("id", "F1"), Collections.singletonMap("id", "F2"))));
		expect(POST, FILES + "/api/file/getFiles.json").andExpect(content().string("gg_file_filegroup=G0")).andRespond(ok(Collections.emptyList()));
		expect(POST, FILES + "/api/file/getDownloadPaths.json").andRespond(ok(Arrays.asList("/f/1", "/f/2")));
		expect(POST, FILES + "/api/file/getPathAll.json").andRespond(error("无文件组"));
		assertTrue(filesHelper.deleteFileGroup("G1"));
		// An empty group id fails with MisException, and no request is mocked for it.
		assertThrows(MisException.class, () -> filesHelper.deleteFileGroup(""));
		// getFile returns the first file of the group, F1 of the two, and null when the list is
		// empty.
		assertEquals("F1", filesHelper.getFile("G1").getId());
		assertNull(filesHelper.getFile("G0"));
		// Only the first of the returned paths is given back.
		assertEquals("/f/1", filesHelper.getDownloadPath("G1"));
		// An error response from getPathAll becomes MisException.
		assertThrows(MisException.class, () -> filesHelper.getPathAll("G1"));
	}

	@Test
	void bytesAndStrings() throws Exception {
		expect(POST, FILES + "/api/file/getBytes.json").andExpect(content().string("gg_file_filegroup=G1"))
				.andRespond(ok(Base64.encodeBase64String("内容".getBytes("UTF-8"))));
		expect(POST, FILES + "/api/file/getFileString.json").andExpect(content().string("gg_file_id=F1")).andRespond(ok("内容"));
		// The service sends Base64 text, which getBytes decodes to the original UTF-8 bytes.
		assertArrayEquals("内容".getBytes("UTF-8"), filesHelper.getBytes("G1"));
		assertEquals("内容", filesHelper.getFileString("F1"));
	}

	@Test
	void localUploadChecksTheRelativeName() throws Exception {
		expect(POST, FILES + "/api/file/backUpload.json").andExpect(multipart("a.txt", ".txt", body -> {
			assertTrue(body.contains("name=\"gg_file_filegroup\"") && body.contains("G1"));
			assertTrue(body.contains("本地内容"));
		})).andRespond(ok("G1"));
		// The bytes are first written to dir/G1/a.txt, then uploaded under the group G1.
		assertEquals("G1", filesHelper.uploadFile("本地内容".getBytes("UTF-8"), "G1", "a.txt", dir.getPath()));
		assertTrue(new File(dir, "G1/a.txt").exists());
		// A name that climbs out with .. or an absolute path is rejected with MisException.
		assertThrows(MisException.class, () -> filesHelper.uploadFile(new byte[1], "G1", "../a.txt", dir.getPath()));
		assertThrows(MisException.class, () -> filesHelper.uploadFile(new byte[1], "G1", "/tmp/a.txt", dir.getPath()));
	}

	@Test
	void customNamesMustMatchTheFiles() throws Exception {
		File file = new File(dir, "x.doc");
		Files.write(file.toPath(), new byte[] { 1 });
		expect(POST, FILES + "/api/file/backUpload.json").andExpect(multipart("合同.doc", ".doc", body -> { })).andRespond(ok("G2"));
		assertEquals("G2", filesHelper.backUpload("G2", new String[] { "合同.doc" }, file));
		// Two names for one file do not match the file count, so the call throws.
		assertThrows(MisException.class, () -> filesHelper.backUpload("G2", new String[] { "a", "b" }, file));
	}

	@Test
	void htmlIsReencodedToUtf8() throws Exception {
		// The input is GBK text with a bare head and an indented body line.
		byte[] gbk = "<html>\n<head></head>\n  <body>中文</body>\n</html>".getBytes("GBK");
		expect(POST, FILES + "/api/file/backUpload.json").andExpect(multipart("页.html", ".html", body -> {
			// The upload is UTF-8 with a charset meta tag inserted into head; lines are rejoined
			// with CRLF, and the indentation before body is gone.
			assertTrue(body.contains("<head>\r\n<meta http-equiv=Content-Type content=\"text/html; charset=utf-8\"></head>"), body);
			assertTrue(body.contains("\r\n<body>中文</body>"), body);
		})).andRespond(ok("G3"));
		assertEquals("G3", filesHelper.backUpload("G3", new MockMultipartFile("f", "a.html", "text/html", gbk), "页.html", ".html"));
	}

	@Test
	void bookmarkFilesAndPdfToAPath() throws Exception {
		expect(POST, FILES + "/api/file/backUpload.json").andExpect(multipart("bm.docx", ".docx", body -> { })).andRespond(ok("G4"));
		// A null name falls back to the upload's original filename, bm.docx.
		assertEquals("G4", filesHelper.bookMarkUpload("G4", null, new MockMultipartFile("f", "bm.docx", null, new byte[] { 1 })));
		// A relative name that climbs with .. is rejected before any upload.
		assertThrows(MisException.class, () -> filesHelper.bookMarkUpload("G4", "../bm.docx", new MockMultipartFile("f", new byte[1])));

		File pdf = new File(dir, "out.pdf");
		// Given a local path, .pdf content is written to that path, and no request is mocked for
		// either call.
		filesHelper.backUpload(pdf.getPath(), ".pdf", new MockMultipartFile("f", "PDF".getBytes()));
		filesHelper.backUpload(new File(dir, "out.doc").getPath(), ".doc", new MockMultipartFile("f", "DOC".getBytes()));
		assertEquals("PDF", new String(Files.readAllBytes(pdf.toPath())));
		// For the .doc extension nothing is written at that path.
		assertFalse(new File(dir, "out.doc").exists());
	}

	@Test
	void downloadToAPathAndCopy() throws Exception {
		File target = new File(dir, "d.bin");
		Files.write(target.toPath(), "old".getBytes());
		// The group's file list gives F9, whose bytes are then downloaded from the download route.
		expect(POST, FILES + "/api/file/getFiles.json").andRespond(ok(Arrays.asList(Collections.singletonMap("id", "F9"))));
		expect(GET, FILES + "/api/file/download/F9").andRespond(withSuccess("下载".getBytes("UTF-8"), MediaType.APPLICATION_OCTET_STREAM));
		expect(POST, FILES + "/api/file/copyFileGroup.json").andExpect(content().string("gg_file_filegroup=G1")).andRespond(ok("G9"));
		// The download replaces the old content of the existing target file.
		filesHelper.restDownloadByFileGroup("G1", target.getPath());
		assertEquals("下载", new String(Files.readAllBytes(target.toPath()), "UTF-8"));
		// copyFileGroup returns the id of the new group.
		assertEquals("G9", filesHelper.copyFileGroup("G1"));
	}

	@Test
	void documentConversions() throws Exception {
		CallbackScript callbackScript = new CallbackScript();
		callbackScript.setId("cb");
		FileConverter_v converter = new FileConverter_v();
		converter.setId("C1");
		String converterStr = Base64.encodeBase64URLSafeString("{\"id\":\"C1\"}".getBytes());
		// doc2Html puts the group in the path and posts the callback script as JSON to the base
		// service.
		expect(POST, BASE + "/api/fileconverter/doc2Html/G1.json").andExpect(content().json("{\"id\":\"cb\"}")).andRespond(ok("G1-html"));
		// doc2Pdf sends the converter as URL-safe Base64 JSON in one form field.
		expect(POST, BASE + "/api/fileconverter/doc2Pdf.json").andExpect(content().string("fileConverter_vStr=" + converterStr)).andRespond(ok("G1-pdf"));
		expect(POST, FILES + "/api/file/getConvertStatus.json").andExpect(content().string("gg_file_filegroup=G1")).andRespond(ok(true));
		// getWjzhjl posts the group and zt, and the record is read through getData.
		expect(POST, FILES + "/api/file/getWjzhjl.json").andExpect(content().string("gg_file_filegroup=G1&zt=1")).andRespond(ok(Collections.singletonMap("id", "J1")));
		assertEquals("G1-html", filesHelper.fileConverter("G1", callbackScript));
		assertEquals("G1-pdf", filesHelper.doc2Pdf(converter));
		assertTrue(filesHelper.getConvertStatus("G1"));
		assertEquals("J1", filesHelper.getWjzhjl("G1", "1").getData().getId());
	}
}
