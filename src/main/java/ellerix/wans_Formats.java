/*
 * Formatting helpers: numbers through DecimalFormat patterns, dates through SimpleDateFormat, and
 * quarter start and end dates built as yyyy-MM-dd strings and parsed by getDateFromString.
 */
package ellerix;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JOptionPane;

public class wans_Formats {
    /**
     * Format Number.
     */
    public static String NumberFormat(double number, String format){
    // A new DecimalFormat is built on each call; the pattern "#,##0.00" turns 1234.5 into
    // "1,234.50" in an English locale.
    DecimalFormat d = new DecimalFormat(format);

    String format1 = d.format(number);
    return format1;
    }

    /**
     * Format Number(Object).
     */
    public static String NumberFormat(Object numberObject, String format){
    DecimalFormat d = new DecimalFormat(format);
    // DecimalFormat.format accepts Number objects; any other type throws IllegalArgumentException.
    String format1 = d.format(numberObject);
    return format1;
    }
    
    public static Date getStartDateofQuarter(int year, int quarter){
	String s = "";
	Date dt = null;
	try{
	    s = String.valueOf(year);
	    if(quarter == 1){
		s += "-01-01";
	    }
	    else if(quarter == 2){
		s += "-04-01";
	    }
	    else if(quarter == 3){
		s += "-07-01";
	    }
	    else{
		s += "-10-01";
	    }
	    dt = getDateFromString(s);
	}catch(ParseException ex){
	    JOptionPane.showMessageDialog(null, ex);
	}
	return dt;
    }
    
    public static Date getEndDateofQuarter(int year, int quarter){
	String s = "";
	Date dt = null;
	try{
	    s = String.valueOf(year);
	    if(quarter == 1){
		s += "-03-31";
	    }
	    else if(quarter == 2){
		s += "-06-30";
	    }
	    else if(quarter == 3){
		s += "-09-30";
	    }
	    else{
		s += "-12-31";
	    }
	    dt = getDateFromString(s);
	}catch(ParseException ex){
	    JOptionPane.showMessageDialog(null, ex);
	}
	return dt;
    }
    
    /**
     * This Method returns date in a user specified format
     * @param pattern a SimpleDateFormat pattern, e.g. ddMMyyyy or dd-MM-yyyy
     * @return String 
     */

    public static String DateFormat(Date date, String pattern){
	DateFormat df = new SimpleDateFormat(pattern);
	String format = df.format(date);
	return format;
    }
    
    public static Date getDateFromString(String date) throws ParseException{
	Date dt = new Date();
	try {
	    DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
	    // SimpleDateFormat is lenient by default, so a day 30 in February rolls over into March;
	    // any parse failure yields null instead of an exception.
	    dt = df.parse(date);
	} catch (Exception e) {
	    dt = null;
	}
	return dt;
    }
}
