/*
 * Decrypts text to a UTF-8 string with AES, using a key derived from a passphrase. All decoding
 * and cipher failures come back as an unchecked MisException.
 */
package com.cysabex.core.common.util.crypto;

import com.cysabex.core.common.MisException;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;

/**
 * 加解密工具类
 *
 */
public class CipherUtil {

	/**
	 * AES解密：密文为Base64（含URL安全形式），128位密钥取自密钥文本的MD5
	 * @param text
	 * @param key
	 * @return 明文
	 */
	public static String aesDecrypt(String text, String key) {
		try {
			// An MD5 digest is always 16 bytes, so the key is AES-128 whatever the length of the
			// passphrase.
			byte[] keyBytes = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyBytes, "AES"));
			return new String(cipher.doFinal(Base64.decodeBase64(text)), StandardCharsets.UTF_8);
		} catch (Exception e) {
			// A wrong key usually shows up here as a padding error, wrapped with the underlying
			// message.
			throw new MisException("解密失败：" + e.getMessage());
		}
	}
}
