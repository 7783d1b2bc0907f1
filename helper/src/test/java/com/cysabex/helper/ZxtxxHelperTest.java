/*
 * Checks that ZxtxxHelper reads the subsystem list with a GET to the config service at CONFIG. The
 * reply is built with json rather than ok, and each entry is mapped to an object with an id.
 */
package com.cysabex.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.http.HttpMethod.GET;

import com.cysabex.helper.model.config.ZxtxxHelper;

import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * ZxtxxHelper
 */
class ZxtxxHelperTest extends HelperTestBase {

	@Autowired
	ZxtxxHelper zxtxxHelper;

	@Test
	void subsystemsFromTheConfigService() throws Exception {
		expect(GET, CONFIG + "/api/config/gg_zxtxxs.json").andRespond(json(Arrays.asList(Collections.singletonMap("id", "base"))));
		assertEquals("base", zxtxxHelper.getListGg_zxtxx().get(0).getId());
	}
}
