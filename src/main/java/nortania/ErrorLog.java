/*
 * Keeps a per-session log file in one directory and can pack it into a dated zip archive for bug
 * reports. Opening the log first removes leftover session logs and bug archives whose name dates
 * are more than ten days old, then creates the new temporary log. The constructor opens the writer
 * and registers a shutdown hook that closes it and deletes the file. The logging methods and
 * reportBug synchronize on the instance because reportBug closes and reopens the shared writer
 * while copying the file.
 */
package nortania;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Writes the log of a session and packs it into bug reports.
 *
 */
public final class ErrorLog {
    /**
     * Timestamp pattern placed in bug archive names; open parses it back out of each name to work
     * out the archive's age.
     */
    private static final DateFormat DATE_FORMAT = new SimpleDateFormat("yyyyMMddhhmmss");
    
    private final File logFile;
    private final long startTime;
    
    private PrintWriter writer;
    
    /**
     * Creates an error log in the specified directory.
     * Deletes leftover logs of previous runs and bug reports older than ten days from that directory.
     * @throws IOException 
     */
    public static ErrorLog open(File parentDir) throws IOException {
        // clean out old log files
        for (Iterator it = FileUtil.listFiles(parentDir).iterator(); it.hasNext();) {
            File next = (File) it.next();
            // Any file with the session prefix comes from an earlier run, because this run's log
            // is only created after the loop.
            if (next.getName().startsWith("~current-log.")) {
            	// drop the remains from the previous session
                next.delete();
            } else if (next.getName().startsWith("bug-") && next.getName().endsWith(".zip")) {
                // delete the old zip-file after a while
                Date creationDate;
				// Cuts "bug-" and ".zip" off the name, so "bug-X.zip" leaves X to be parsed as a
				// date.
				String number = next.getName().substring("bug-".length());
				number = number.substring(0, number.length() - ".zip".length());
				try {
					creationDate = DATE_FORMAT.parse(number);
	                // Ten days in milliseconds is 10*24*3600*1000 = 864,000,000; the L suffix
	                // makes the whole product a long.
	                if (creationDate.getTime() < System.currentTimeMillis() - 10L*24*3600*1000) {
	                	next.delete();
	                }
                } catch (ParseException e) {
                	// keep files with another name format
                }
            }
        }
        // The current milliseconds in the name give each session its own file, and the prefix lets
        // a later open recognise and delete it.
        final File errorLog = new File(parentDir, "~current-log." + System.currentTimeMillis() + ".tmp");
        return new ErrorLog(errorLog);
    }
    
    private ErrorLog(final File original) throws IOException {
    	this.logFile = original;
    	this.startTime = System.currentTimeMillis();
    	this.writer = new PrintWriter(new FileWriter(logFile));
        // At shutdown the hook reads the writer through getWriter rather than capturing it,
        // because reportBug may have replaced it. It then deletes the log, so the log outlives the
        // process only inside a bug archive.
        Runtime.getRuntime().addShutdownHook(new Thread() {
        	public void run() {
        		try {
					getWriter(ErrorLog.this).close();
					original.delete();
				} catch (Exception e) {
					// ignore further, anything could happen here
				}
        	}
        });
    }
    
    /**
     * Writes the status, then every system property line, then a blank line; unlike logLine and
     * logException it does not flush.
     */
    public final synchronized void log(String status) {
    	writer.println(status);
    	for (Iterator it2 = SystemPropertyReport.propertyLines().iterator(); it2.hasNext();) {
			String line = (String) it2.next();
			writer.println(line);
		}
    	writer.println();
    }
    
    /**
     * Flushed right away so each line reaches the file as soon as it is logged.
     */
    public final synchronized void logLine(String status) {
    	writer.println(formatLine(status));
    	writer.flush();
    }

	public final synchronized void logException(Throwable e) {
		// A null exception message is appended by StringBuffer as the text "null", so the line is
		// still written, followed by the stack trace.
		writer.println(formatLine(e.getMessage()));
		e.printStackTrace(writer);
		writer.flush();
	}
    
    public final void reportBug(String summary, String template, final String email, final String recipient, Dialogs dialogs) {
        // report a bug
    	final File bugFile = new File(logFile.getParentFile(), "bug-" + DATE_FORMAT.format(new Date()) + ".zip");
    	// The writer is closed before zipping so all buffered output is in the file that gets
    	// copied into the archive.
    	try {
    		synchronized (this) {
    			if (writer != null) {
    				writer.close();
    			}
    			try {
    				ZipOutputStream zipOut = new ZipOutputStream(new FileOutputStream(bugFile));
    				try {
    					zipOut.putNextEntry(new ZipEntry("bug.txt"));
    					InputStream in = new FileInputStream(logFile);
    					try {
    						FileUtil.copyStream(in, zipOut);
    					} finally {
    						in.close();
    					}
    				} finally {
    					zipOut.close();
    				}
    			} finally {
    				// Reopened in append mode inside finally, so logging goes on after both a
    				// failed and a successful copy, with earlier content kept.
    				writer = new PrintWriter(new FileWriter(logFile, true));
    			}
    		}
            // On success the archive's absolute path is placed on the system clipboard and the
            // report panel is shown. On an IOException the user instead gets a dialog naming both
            // files, and the panel is skipped.
            StringSelection selection = new StringSelection(bugFile.getAbsolutePath());
            Toolkit.getDefaultToolkit().getSystemClipboard().setContents(selection, selection);
    	} catch (IOException e) {
    		e.printStackTrace();
    		StringBuffer message = new StringBuffer();
    		message.append("Could not copy file\n");
    		message.append(logFile);
    		message.append("\n to \n");
    		message.append(bugFile);
    		message.append(".\n\nThis file contains important information on an internal error.\n");
    		message.append("Please report this problem to ");
    		message.append(recipient);
    		message.append(" and send the file\n");
    		message.append(logFile);
    		message.append("\nattached.");
    		dialogs.showInfo(message.toString(), "Internal Error");
    		return;
    	}
    	InternalErrorReportPanel report = new InternalErrorReportPanel();
    	report.title = summary;
        report.showPaths(template, bugFile, email);
        DialogHelper.openDialog(report, null);
    }

    
    private String formatLine(String messsage) {
        StringBuffer out = new StringBuffer();
        // Each line starts with the milliseconds since this log was created, passed through padAt
        // with 8 and a space, then the current thread's toString, then the message.
        out.append(StringUtils.padAt(String.valueOf(System.currentTimeMillis() - startTime), 0, 8, ' '));
        out.append(" ");
        out.append(Thread.currentThread());
        out.append(" ");
        out.append(messsage);
        return out.toString();
    }
    
    // gives the shutdown hook access to the writer
	public static PrintWriter getWriter(ErrorLog log) {
		return log.writer;
	}
    
}
