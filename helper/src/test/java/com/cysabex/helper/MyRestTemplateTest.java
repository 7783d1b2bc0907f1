/*
 * Checks that MyRestTemplate adds a token to every URL, after ? or after & when a query already
 * exists, and expands URI variables. JSON bodies are sent with a JSON content type and Accept
 * header, multi-value maps go out as URL-encoded forms, and server errors propagate to the caller.
 */
package com.cysabex.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.content;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.header;
import static org.springframework.test.web.client.response.MockRestResponseCreators.withServerError;

import com.cysabex.helper.common.mvc.MyRestTemplate;

import java.util.Collections;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.HttpServerErrorException;

/**
 * MyRestTemplate
 */
class MyRestTemplateTest extends HelperTestBase {

	@Autowired
	MyRestTemplate myRestTemplate;

	@Test
	void everyCallCarriesATokenAfterQuestionMarkOrAmpersand() throws Exception {
		// The {id} placeholder filled with 7 must give /a/7.json before the token is added.
		expect(HttpMethod.GET, "http://x.test/a/7.json").andRespond(json(1));
		expect(HttpMethod.POST, "http://x.test/b.json?k=1")
				.andExpect(content().contentTypeCompatibleWith(MediaType.APPLICATION_JSON))
				.andExpect(header("Accept", "application/json"))
				.andExpect(content().json("{\"n\":1}")).andRespond(json(2));
		// A MultiValueMap body is written as a form, so the content is f=v.
		expect(HttpMethod.POST, "http://x.test/c.json")
				.andExpect(content().contentTypeCompatibleWith(MediaType.APPLICATION_FORM_URLENCODED))
				.andExpect(content().string("f=v")).andRespond(json(3));

		MultiValueMap<String, Object> form = new LinkedMultiValueMap<>();
		form.add("f", "v");
		assertEquals(1, myRestTemplate.getForObject("http://x.test/a/{id}.json", Integer.class, 7));
		assertEquals(2, myRestTemplate.postJsonForObject("http://x.test/b.json?k=1", Collections.singletonMap("n", 1), Integer.class));
		assertEquals(3, myRestTemplate.postFormForObject("http://x.test/c.json", form, Integer.class));
	}

	@Test
	void failureIsRethrown() {
		// A 500 reply must surface as HttpServerErrorException rather than be turned into a
		// result.
		expect(HttpMethod.GET, "http://x.test/fail.json").andRespond(withServerError());
		assertThrows(HttpServerErrorException.class, () -> myRestTemplate.getForObject("http://x.test/fail.json", Map.class));
	}
}
