/*
 * Hashes text, taken as UTF-8 bytes, to 32 lowercase hex digits.
 */
package com.GarreRen.Encrypt;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 
{
	// lowercase hex md5 of the text
	public static String md5(String inText)
	{
		StringBuilder hex = new StringBuilder();
		try
		{
			byte[] digest = MessageDigest.getInstance("MD5").digest(inText.getBytes(StandardCharsets.UTF_8));
			for(byte b : digest)
			{
				// Masking turns byte -1 into 255, printed as ff, instead of a sign-extended value.
				hex.append(String.format("%02x", b & 0xff));
			}
		}
		catch(NoSuchAlgorithmException e)
		{
			e.printStackTrace();
		}
		return hex.toString();
	}
}
