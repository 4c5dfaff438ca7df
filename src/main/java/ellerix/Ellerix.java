/*
 * Holds the program's static main entry point, which ignores its command-line arguments.
 */
package ellerix;

public class Ellerix {
    public static void main(String[] args) {
    }
}
