/*
 * Verifies that both script helpers post to the subsystem named in the call. The desktop helper
 * sends the script with the person and organisation ids to the self subsystem. The Groovy helper
 * sends the parameter map as URL-safe Base64 JSON to the workflow subsystem and turns an error
 * reply into a MisException carrying the service text.
 */
package com.cysabex.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.springframework.http.HttpMethod.POST;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.content;

import com.cysabex.core.common.MisException;
import com.cysabex.helper.model.base.DesktopGetDataHelper;
import com.cysabex.helper.model.base.GroovyGetDataHelper;

import java.util.Collections;

import org.apache.commons.codec.binary.Base64;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * DesktopGetDataHelper、GroovyGetDataHelper
 */
class GetDataHelperTest extends HelperTestBase {

	@Autowired
	DesktopGetDataHelper desktopGetDataHelper;

	@Autowired
	GroovyGetDataHelper groovyGetDataHelper;

	@Test
	void scriptsRunOnTheNamedSubsystem() throws Exception {
		expect(POST, "http://self.test/api/desktopGetData/getData.json").andExpect(content().string("groovyScript=s&ryid=r1&zzid=z1"))
				.andRespond(ok(Collections.singletonMap("n", 3)));
		// With null parameters the helper still sends the encoding of an empty JSON object.
		expect(POST, "http://wf.test/api/groovyGetData/getData.json")
				.andExpect(content().string("groovyScript=s&paramMapJson=" + Base64.encodeBase64URLSafeString("{}".getBytes())))
				.andRespond(error("脚本错误"));
		assertEquals(3, desktopGetDataHelper.getData("s", "self", "r1", "z1").get("n"));
		assertEquals("脚本错误", assertThrows(MisException.class, () -> groovyGetDataHelper.getData("s", "workflow", null)).getMessage());
	}
}
