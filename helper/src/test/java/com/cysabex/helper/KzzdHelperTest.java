/*
 * Checks that the extension fields for a business number are fetched from the base subsystem and
 * put on the model as gg_kzzdList, together with a zdmcMap of parsed value sources keyed by field
 * id.
 */
package com.cysabex.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.springframework.http.HttpMethod.GET;

import com.cysabex.helper.model.base.KzzdHelper;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.ui.ExtendedModelMap;
import org.springframework.ui.Model;

/**
 * KzzdHelper、KzzdUtil
 */
class KzzdHelperTest extends HelperTestBase {

	@Autowired
	KzzdHelper kzzdHelper;

	/**
	 * Builds one field record with its id, zsxs and sjnrmjz.
	 */
	private static Map<String, Object> kzzd(String id, int zsxs, String sjnrmjz) {
		return map("id", id, "zsxs", zsxs, "sjnrmjz", sjnrmjz);
	}

	@Test
	void extensionFieldsWithTheirValueSources() throws Exception {
		// Cases: zsxs 3 with JSON gives the parsed map; zsxs 5 splits lbbs and jgbh at the comma
		// and gives a one-entry map without a comma; zsxs 1 with JSON is parsed; zsxs 1 with plain
		// text adds no entry.
		expect(GET, BASE + "/api/kzzd/getGg_kzzdList/T1.json").andRespond(ok(Arrays.asList(
				kzzd("f1", 3, "{\"1\":\"是\"}"), kzzd("f2", 5, "XB,J1"), kzzd("f3", 5, "XB"),
				kzzd("f4", 1, "{\"a\":\"b\"}"), kzzd("f5", 1, "text"))));
		Model model = kzzdHelper.getGg_kzzdListByYwbh(new ExtendedModelMap(), "T1");
		assertEquals(5, ((List<?>) model.getAttribute("gg_kzzdList")).size());
		Map<?, ?> zdmcMap = (Map<?, ?>) model.getAttribute("zdmcMap");
		assertEquals("是", ((Map<?, ?>) zdmcMap.get("f1")).get("1"));
		assertEquals(map("lbbs", "XB", "jgbh", "J1"), zdmcMap.get("f2"));
		assertEquals(1, ((Map<?, ?>) zdmcMap.get("f3")).size());
		assertEquals("b", ((Map<?, ?>) zdmcMap.get("f4")).get("a"));
		assertFalse(zdmcMap.containsKey("f5"));
	}
}
