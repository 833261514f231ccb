package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

/**
 * The rules that loadList and the lookups put on each app's data: parallel lines, each ending in
 * '\n', codes that parse as integers and fit the 3-character field, names that fit the 50-character
 * one.
 */
public class DataTest {

	@Test
	public void codesAndRegionsFitTheForms() throws Exception {
		String[] folders = { "kz", "ua", "ru", "by" };
		for (int f = 0; f < folders.length; f++) {
			String codes = read(folders[f] + "/codes.txt");
			String regions = read(folders[f] + "/regions.txt");
			String[] code = codes.split("\n");
			String[] region = regions.split("\n");
			assertEquals(folders[f], code.length, region.length);
			for (int i = 0; i < code.length; i++) {
				Integer.parseInt(code[i]);
				assertTrue(code[i], code[i].length() <= 3);
				assertTrue(region[i], region[i].length() > 0 && region[i].length() <= 50);
			}
		}
	}

	private static String read(String name) throws Exception {
		String text = new String(Files.readAllBytes(Paths.get("src/main/resources", name)),
				StandardCharsets.UTF_8);
		assertTrue(name, text.endsWith("\n"));
		assertFalse(name, text.contains("\r"));
		return text;
	}
}
