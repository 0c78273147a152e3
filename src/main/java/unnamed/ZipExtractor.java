/*
 * Holds two unrelated jobs. The static unzip extracts a zip file into a directory and stops early
 * if a TransferThread is cancelled. The instance methods format an Interval's start and end as
 * full-date, medium-time strings, using the calendar provider, row window and value calculator
 * given to the constructor.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipExtractor
{
	private CalendarProvider context;
	private RowWindow dataSet;
	private RowValueCalculator valueProvider;

	/**
	 * Leaves all fields null; the formatting methods then end in their catch branch, while unzip
	 * is unaffected.
	 */
	public ZipExtractor()
	{
	}

	/**
	 * Returns true both when every entry has been read and when cancellation stops the loop; any
	 * exception, even after some files were written, returns false.
	 */
	public static boolean unzip(String s, File filedir, TransferThread i)
	{
		try (FileInputStream fins = new FileInputStream(s);
			ZipInputStream zis = new ZipInputStream(new BufferedInputStream(fins)))
		{
			ZipEntry ze;

			// Cancellation is checked once before each entry, not while a single file is being
			// copied.
			while ((ze = zis.getNextEntry()) != null && !i.isCancelled()) 
			{
				System.out.println(Messages.unizpTo.getText(false, new String[0]) + " " + ze);

				File target = new File(filedir.getAbsolutePath() + "/" + ze.getName());

				// skip entries whose path would leave the target directory
				if (!target.getCanonicalFile().toPath().startsWith(filedir.getCanonicalFile().toPath()))
					continue;

				if (ze.isDirectory())
				{
					target.mkdirs();
					continue;
				}
				// Creates the parent directories even when the archive has no directory entry for
				// them, or lists it later.
				target.getParentFile().mkdirs();

				byte data[] = new byte[2048];
				try (FileOutputStream fos = new FileOutputStream(target);
					BufferedOutputStream dest = new BufferedOutputStream(fos, 2048))
				{
					int count;

					// The ZipInputStream reads only the current entry's data and returns -1 at its
					// end.
					while ((count = zis.read(data, 0, data.length)) != -1)
						dest.write(data, 0, count);

					dest.flush();
					dest.close();
				}
			}

			zis.close();

			return true;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return false;
		}
	}
	
    public String formatTime(Interval bl)
    {
    	// An empty interval returns one message text, and any failure while formatting returns a
    	// different message text.
    	if (!bl.isNonEmpty())
    		return Messages.addressText.getText(false, new String[0]);
    	
		try
		{
			Calendar cal = context.getCalendar(dataSet, bl.getStart());
			return DateFormats.format(DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.MEDIUM), cal);
		}
		catch(Exception e)
		{}

		return Messages.columnNames.getText(false, new String[0]);
    }

    public String formatEndTime(Interval bl)
    {
    	if (!bl.isNonEmpty())
    		return "";

		try
		{
			// The interval end is exclusive, so getEnd() - 1 is the last row. For example, a last
			// row starting at 10:00:00 with a value of 90.7 is truncated to 90, giving 10:01:30.
			Calendar cal = context.getCalendar(dataSet, bl.getEnd() - 1);
			int seconds = (int)valueProvider.calculate(dataSet, bl.getEnd() - 1);
			cal.add(Calendar.SECOND, seconds);
			return DateFormats.format(DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.MEDIUM), cal);
		}
		catch(Exception e)
		{}

		return "??";
    }

	public ZipExtractor(CalendarProvider cont, RowWindow rs, RowValueCalculator vp)
	{
		context = cont;
		dataSet = rs;
		valueProvider = vp;
	}
}
