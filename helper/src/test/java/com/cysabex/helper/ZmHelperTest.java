/*
 * Tests ZmHelper's desktop and module calls. The first test checks the reads of selected desktops,
 * unselected desktops and a module, and the save of a custom desktop. The second builds an
 * encrypted URL template the way a page would send it. It then checks that getModuleHtml decrypts
 * the template, fills its placeholders from the arguments in order and fetches the HTML.
 */
package com.cysabex.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.springframework.http.HttpMethod.GET;
import static org.springframework.http.HttpMethod.POST;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.content;

import com.cysabex.core.common.MisException;
import com.cysabex.helper.model.base.ZmHelper;
import com.cysabex.model.vo.Desktop_v;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collections;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * ZmHelper
 */
class ZmHelperTest extends HelperTestBase {

	@Autowired
	ZmHelper zmHelper;

	/** 用调用处的密钥文本加密，得到页面传来的加密地址 */
	private static String encrypt(String url) throws Exception {
		// The AES key is the MD5 digest of the key text, which gives 16 bytes and so AES-128. The
		// helper must derive the same key for decryption to succeed.
		byte[] key = MessageDigest.getInstance("MD5").digest("AES_KEY_PLACEHOLDER".getBytes("UTF-8"));
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
		// URL-safe Base64 without padding keeps the ciphertext usable inside a request.
		return Base64.encodeBase64URLSafeString(cipher.doFinal(url.getBytes("UTF-8")));
	}

	@Test
	void desktopsAndModules() throws Exception {
		Desktop_v desktop = new Desktop_v();
		desktop.setId("D1");
		expect(GET, BASE + "/api/zm/desktops/selected/R1.json").andRespond(ok(Arrays.asList(Collections.singletonMap("id", "D1"))));
		expect(GET, BASE + "/api/zm/desktops/unselected/R1.json").andRespond(ok(Collections.emptyList()));
		expect(GET, BASE + "/api/zm/desktops/module_v/M1.json").andRespond(ok(Collections.singletonMap("id", "M1")));
		expect(POST, BASE + "/api/zm/desktop/custom/save.json").andExpect(content().json("{\"id\":\"D1\"}")).andRespond(ok(null));
		assertEquals("D1", zmHelper.getMyDesktopsSelected("R1").getData().get(0).getId());
		assertEquals(0, zmHelper.getMyDesktopsUnSelected("R1").getData().size());
		assertEquals("M1", zmHelper.getModule_v("M1").getData().getId());
		// A reply with null data still gives state 1.
		assertEquals(1, zmHelper.saveDesktopForCustom(desktop).getState());
	}

	@Test
	void moduleHtmlFromAnEncryptedUrl() throws Exception {
		// The template holds two placeholders, {a} and {b}, which the following arguments fill in
		// order.
		String urlenc = encrypt(BASE + "/api/module/{a}/{b}.json");
		expect(GET, BASE + "/api/module/1/2.json").andRespond(ok("<div/>"));
		assertEquals("<div/>", zmHelper.getModuleHtml(urlenc, "1", "2").getData());
		// With one value for two placeholders the call throws MisException.
		assertThrows(MisException.class, () -> zmHelper.getModuleHtml(urlenc, "1"));
	}
}
