package ellerix;

import javax.swing.JOptionPane;

/**
 *
 * @summary this class contains methods for reading numbers into words; for
 * example 123 is read as one hundred and twenty three
 */
public class ReadNumber {

    public String StrThous = " ";
    String HundredsPart, TensPart;
    public String PartReader;
    private String centsPart;
    private String rupeesPart;
    private String rupees;
    private String cents;
    private String[] OnesArray = {"", "one", "two", "three", "four", "five", "six", "seven", "eight", "nine"};
    private String[] TenToNineteen = {"ten", "eleven", "twelve", "thirteen", "fourteen", "fifteen", "sixteen", "seventeen", "eighteen", "nineteen"};
    private String[] Tens = {"", "", "twenty", "thirty", "forty", "fifty", "sixty", "seventy", "eighty", "ninety"};
    private String[] ThousandArray = {"billion", "million", "thousand", ""};

    public String ReadNumber(double readNumber) {
        // start each reading from an empty result
        StrThous = " ";
        double myno = 0;
        if (readNumber > 0) {
            myno = readNumber;
        } else {
            customError();
            return "";
        }

        double amountInCents = myno * 100;
        String centsDigits = String.format("%.0f", amountInCents);

        // left-pad the amount in cents with zeros
        String paddedCents = "00000000000000" + centsDigits;
        int length = paddedCents.length();

        cents = paddedCents.substring(length - 2, length);
        rupees = paddedCents.substring(length - 14, length - 2);
        centsPart = cents;
        rupeesPart = rupees;


        int partStart = 0;
        int i = 0;
        for (i = 0; i < ThousandArray.length; i++) {
            String part = rupeesPart.substring(partStart, partStart + 3);
            String partReading = ReadNumberPortion(part);
            if (!part.equals("000")) {
                StrThous = StrThous + partReading + " " + ThousandArray[i] + ", ";
            }
            partStart = partStart + 3;
            if (cents.equals("00")) {
                centsPart = " ";
            } else {
                centsPart = " and cents " + ReadNumberPortion("0" + cents);
            }

        }
        if (" ".equals(StrThous)) {
            centsPart = "Cents " + ReadNumberPortion("0" + cents);
        } else {
            StrThous = StrThous.substring(1, StrThous.length() - 2);
        }


        StrThous = StrThous + centsPart;

        return StrThous.trim();
    }

    public String ReadNumberPortion(String StrNumber) {

        //extract the hundreds part of the three numbers passed on as a string
        int n1 = Integer.parseInt(StrNumber.substring(0, 1));
        //extract the tens and ones part of the numbers passed
        int n2 = Integer.parseInt(StrNumber.substring(1, 3));
        //evaluate the tens place of the numbers passed
        int n3 = Integer.parseInt(StrNumber.substring(1, 2));
        //evaluate the ones place of the numbers passed
        int n4 = Integer.parseInt(StrNumber.substring(2, 3));
        //cheak whether we have an absolute zero
        int n5 = Integer.parseInt(StrNumber.substring(0, 3));

        //before processing the number portions, it is worth cheaking wether
        //the number passed is a zero number or not
        //if it is a zero number then return a blank string.
        //the program will treat a blank string as a zero number

        //if the whole number is zero then it will contain zero hundreds and zero
        //tens and ones hence:
        //check whether the hundreds section of the number is zero; if it is zero
        //then hundreds part is a blank string
        if (n1 == 0) {
            HundredsPart = "";
        } else { //if the hundreds section of the number is not zero
            //use the hundreds number as an index on the ones array, and prefix a
            //hundred after.
            HundredsPart = OnesArray[n1] + " hundred";
        }
        //Now lets analyse the tens section of the number
        //if the tens digit of the number is zero meaning maybe the current portion
        //represents a number in the form 100-109, then use the ones array to get our
        //reading
        if (n3 == 0) {
            TensPart = OnesArray[n4];
        } //else if the tens number is 1, then the actual number must be 1x where x
        //is in 0-9, hence the ones digit is used as the index into the
        //ten-to-nineteen array
        else if (n3 == 1) {
            TensPart = TenToNineteen[n4];
        } //else if the ones digit is zero then the current number is in the form
        //of xy0 where x-y is in 10-90 hence its basically a ten array index
        else if (n4 == 0) {
            TensPart = Tens[n3];
        } //otherwise we have the other combinations
        else {
            TensPart = Tens[n3] + "-" + OnesArray[n4];
        }

        //Now lets build the final reading from the parts analysed
        //check whether the whole number is zero
        if (n5 == 0) {
            //if the number is zero then the final reading is a blank character
            //which represents no thousands, millions etc
            PartReader = " ";
        } //Otherwise the reading is a normal number
        else {
            //But first check whether we have a three digit number, the hundreds
            //place of the number must not be zero
            //if the hundreds digit equals a zero then we have a two digit number
            if (n1 == 0) {
                //in this case the final reading will only have the tens and
                //ones parts of the number to make up its wording. Hence
                PartReader = TensPart;
            }//otherwise we have a three digit number
            else if (n2 == 0) {
                //if the tens and ones digits are both zero then the reading
                //is only the hundreds part
                PartReader = HundredsPart;

            } else {
                //Otherwise the final reading will have the hundreds and tens parts
                PartReader = HundredsPart + " and " + TensPart;
            }
        }
        return PartReader;
    }

    /**
     * gives an error message if the number is not valid
     */
    public void customError() {
        JOptionPane.showMessageDialog(null, "Invalid number");
    }
}
