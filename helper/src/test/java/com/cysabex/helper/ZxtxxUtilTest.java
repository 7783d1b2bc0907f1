/*
 * Checks ZxtxxUtil's static subsystem table, which is already filled when the tests run, and the
 * address and agent URL builders that read from it. An unknown subsystem or an empty address
 * column raises MisException. Agent URLs end in a Base64 JSON menu, which the tests decode back.
 */
package com.cysabex.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cysabex.core.common.MisException;
import com.cysabex.helper.common.mvc.ZxtxxUtil;

import java.util.Map;

import org.apache.commons.codec.binary.Base64;
import org.junit.jupiter.api.Test;

/**
 * 启动时加载子系统信息；ZxtxxUtil
 */
class ZxtxxUtilTest extends HelperTestBase {

	@Test
	void startupLoadsTheSubsystemTable() {
		assertEquals("self", ZxtxxUtil.SELF_APP_NAME);
		assertEquals("http://wf.test", ZxtxxUtil.MAP_GG_ZXTXX_T.get("workflow").get("xtnwdz"));
		assertEquals("files", ZxtxxUtil.SELECT_GG_ZXTXX.get("files"));
		// The selection map holds exactly four entries, so changing the loaded subsystem data
		// changes this count.
		assertEquals(4, ZxtxxUtil.SELECT_GG_ZXTXX.size());
	}

	@Test
	void addresses() {
		assertEquals("http://base.test", ZxtxxUtil.getXtnwdz("base"));
		// The column name matches regardless of case, so XTWWDZ finds the xtwwdz address.
		assertEquals("http://files.out", ZxtxxUtil.getXtwwdz("files", "XTWWDZ"));
		assertThrows(MisException.class, () -> ZxtxxUtil.getXtnwdz("none"));
		assertThrows(MisException.class, () -> ZxtxxUtil.getXtwwdz("none", "xtwwdz"));
		// An empty column name raises MisException even for a known subsystem.
		assertThrows(MisException.class, () -> ZxtxxUtil.getXtwwdz("base", ""));
	}

	@Test
	void agentUrlsCarryTheEncodedMenu() throws Exception {
		// The URL is the outer address of base, then a bridge path, then the Base64 of a menu
		// JSON. Decoding the tail after that prefix recovers the title, path, subsystem id and a
		// t02 flag.
		String url = ZxtxxUtil.getXtwwdzAgentUrl("self", "xtwwdz", "/page?id=1", "标题");
		String prefix = "http://base.out/authentication/base/agent/iframe/bridge/";
		assertTrue(url.startsWith(prefix));
		Map<?, ?> menu = JSON.readValue(Base64.decodeBase64(url.substring(prefix.length())), Map.class);
		assertEquals("标题", menu.get("cdmc"));
		assertEquals("/page?id=1", menu.get("cddz"));
		assertEquals("self", menu.get("zxtid"));
		assertEquals("1", menu.get("t02"));

		// Passing false as the last argument sets t02 to 0 in the xmxdBridge menu, against 1 in
		// the plain bridge URL.
		String xmxd = ZxtxxUtil.getXtwwdzXmxdAgentUrl("self", "xtwwdz", "/p", "t", false);
		prefix = "http://base.out/authentication/base/agent/iframe/xmxdBridge/";
		assertEquals("0", JSON.readValue(Base64.decodeBase64(xmxd.substring(prefix.length())), Map.class).get("t02"));

		String open = ZxtxxUtil.getXtwwdzAgentOpenUrl("self", "xtwwdz", "/p");
		prefix = "http://base.out/authentication/base/agent/open/bridge/";
		// The open bridge menu carries only two entries.
		assertEquals(2, JSON.readValue(Base64.decodeBase64(open.substring(prefix.length())), Map.class).size());
	}
}
