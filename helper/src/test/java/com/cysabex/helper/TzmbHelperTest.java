/*
 * Exercises TzmbHelper's message sending through mocked POSTs to the sendMessage and deleteMessage
 * endpoints. The first test covers the raw message calls, and shows that a server failure on
 * delete comes back as a state rather than an exception. The second checks that the email and SMS
 * template shortcuts fill in one message JSON. In that JSON the receivers are joined by commas,
 * the type is a number, and attachments are Base64 text keyed by file name.
 */
package com.cysabex.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.http.HttpMethod.POST;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.content;
import static org.springframework.test.web.client.response.MockRestResponseCreators.withServerError;

import com.cysabex.core.common.ReturnValue;
import com.cysabex.helper.model.base.TzmbHelper;
import com.cysabex.model.vo.TzMessage_v;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import org.apache.commons.codec.binary.Base64;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * TzmbHelper
 */
class TzmbHelperTest extends HelperTestBase {

	@Autowired
	TzmbHelper tzmbHelper;

	@Test
	void sendAndDeleteMessages() throws Exception {
		TzMessage_v message = new TzMessage_v();
		message.setMbbs("M1");
		expect(POST, BASE + "/api/tzmb/sendMessage.json").andExpect(content().json("{\"mbbs\":\"M1\"}")).andRespond(ok("已发送"));
		// deleteMessage reports this 500 reply as ReturnValue.ERROR in its result instead of
		// throwing.
		expect(POST, BASE + "/api/tzmb/deleteMessage.json").andRespond(withServerError());
		assertEquals("已发送", tzmbHelper.sendMessage(message).getData());
		assertEquals(ReturnValue.ERROR, tzmbHelper.deleteMessage(message).getState());
	}

	@Test
	void emailAndSmsByTemplate(@TempDir File dir) throws Exception {
		File attachment = new File(dir, "a.txt");
		Files.write(attachment.toPath(), "附件".getBytes("UTF-8"));
		// The expected attachment value is the Base64 of the file's UTF-8 bytes, so the written
		// text and this string must stay in step.
		String base64 = Base64.encodeBase64String("附件".getBytes("UTF-8"));
		expect(POST, BASE + "/api/tzmb/sendMessage.json")
				.andExpect(content().json("{\"zzid\":\"Z1\",\"ywbh\":\"Y1\",\"ywmc\":\"业务\",\"mbbs\":\"M1\",\"receive_address\":\"a@x.cn,b@x.cn\","
						+ "\"paramMap\":{\"k\":\"v\"},\"type\":2,\"attachments\":{\"a.txt\":\"" + base64 + "\"}}"))
				.andRespond(ok("邮件"));
		// content().json is lenient by default, so only the listed fields are compared. A null
		// attachment argument still yields an empty attachments object, and the SMS call sends
		// type 1 where the email call sent type 2.
		expect(POST, BASE + "/api/tzmb/sendMessage.json").andExpect(content().json("{\"receive_address\":\"13800000000\",\"type\":1,\"attachments\":{}}"))
				.andRespond(ok("短信"));
		assertEquals("邮件", tzmbHelper.sendEmailMessageByMb("Z1", "Y1", "业务", "M1", Arrays.asList("a@x.cn", "b@x.cn"),
				Collections.singletonMap("k", "v"), attachment).getData());
		assertEquals("短信", tzmbHelper.sendSmsMessageByMb("Z1", "Y1", "业务", "M2", Arrays.asList("13800000000"), null).getData());
	}
}
