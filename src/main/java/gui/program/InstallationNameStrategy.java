/*
 * Reads installation file text and pulls out a directory and a name into a Data pair. unmarshal
 * drains the Reader through readAll, then readInstallationDirectory and readInstallationName each
 * try the quoted attribute form first and fall back to the element form, keeping the first regex
 * match. A value found in neither form is null in Data.
 */
package gui.program;

import gui.tools.PersistStrategy;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InstallationNameStrategy implements PersistStrategy<InstallationNameStrategy.Data>
{
	private static final int READ_BUFFER_LENGTH = 8192;

	@Override
	public void marshal(InstallationNameStrategy.Data toMarshal, Writer writer) throws IOException
	{

	}

	public String searchForEnclosedText(String open, String close, String src)
	{
		// open and close are placed into the regex unquoted, so any regex metacharacters in them
		// act as pattern syntax. The lazy group stops at the first close after open, and because
		// the dot does not match line breaks, the enclosed text must sit on one line. For example,
		// 'a directory="/x/y" b' with open directory=" and close " yields /x/y.
		Pattern pattern = Pattern.compile(open + "(.*?)" + close);
		Matcher matcher = pattern.matcher(src);
		if (matcher.find())
		{
			return matcher.group(1);
		}

		return null;
	}

	private String readAll(Reader reader)
	{
		try
		{
			final char[] readBuffer = new char[READ_BUFFER_LENGTH];
			final StringBuilder buffer = new StringBuilder();

			int count;
			try
			{
				// Reads in 8192-character chunks until read returns -1. The finally block closes
				// the reader even when reading fails, and an IOException becomes null, which
				// unmarshal turns back into an IOException.
				while ((count = reader.read(readBuffer, 0, readBuffer.length)) != -1)
				{
					buffer.append(readBuffer, 0, count);
				}
			}
			finally
			{
				reader.close();
			}

			return buffer.toString();
		}
		catch (IOException e)
		{
			return null;
		}
	}

	private String readInstallationName(final String script)
	{
		// attribute form
		String name = searchForEnclosedText("installation=\"", "\"", script);
		if (name != null)
		{
			return name;
		}

		// element form
		name = searchForEnclosedText("<robotEnvironmentFileName>", "</robotEnvironmentFileName>", script);
		if (name != null)
		{
			return name;
		}

		return null;
	}

	private String readInstallationDirectory(final String script)
	{
		// attribute form
		String directory = searchForEnclosedText("directory=\"", "\"", script);
		if (directory != null)
		{
			return directory;
		}

		// element form
		directory = searchForEnclosedText("<directory>", "</directory>", script);
		if (directory != null)
		{
			return directory;
		}

		return null;
	}

	@Override
	public Data unmarshal(Reader reader) throws IOException
	{
		final String script = readAll(reader);
		if (script == null)
		{
			throw new IOException("Could not read installation file");
		}
		// Directory and name are searched for independently, so either of them can be null.
		return new Data(readInstallationDirectory(script), readInstallationName(script));
	}

	public static class Data
	{
		private final String directory;
		private final String name;

		public Data(String directory, String name)
		{
			this.directory = directory;
			this.name = name;
		}

		public String getDirectory()
		{
			return directory;
		}

		public String getName()
		{
			return name;
		}
	}
}
