package ellerix;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.Timer;

/**
 * Answers the JOptionPane dialogs that the library shows: it finds the
 * showing option pane, notes its message and sets its value to the next
 * queued answer (CLOSED_OPTION when none is queued).
 */
class Dialogs {

    /** the messages of the dialogs answered, oldest first */
    static final List<String> shown = Collections.synchronizedList(new ArrayList<String>());
    private static final Queue<Integer> answers = new ConcurrentLinkedQueue<Integer>();
    private static final Set<JOptionPane> seen = new HashSet<JOptionPane>();
    private static Timer timer;

    /** queues the answers for the next dialogs, and clears the messages seen */
    static synchronized void answer(Integer... values) {
        shown.clear();
        answers.clear();
        Collections.addAll(answers, values);
        if (timer == null) {
            timer = new Timer(50, e -> tick());
            timer.start();
        }
    }

    /** the message of the last dialog answered, or null */
    static String last() {
        synchronized (shown) {
            return shown.isEmpty() ? null : shown.get(shown.size() - 1);
        }
    }

    // a pane is answered on the tick after it is first seen, once JOptionPane
    // has reset its value on being shown
    private static void tick() {
        for (Window w : Window.getWindows()) {
            JOptionPane pane = w instanceof JDialog && w.isShowing() ? find(((JDialog) w).getContentPane()) : null;
            if (pane != null && pane.getValue() == JOptionPane.UNINITIALIZED_VALUE && !seen.add(pane)) {
                shown.add(String.valueOf(pane.getMessage()));
                Integer a = answers.poll();
                pane.setValue(a == null ? JOptionPane.CLOSED_OPTION : a);
            }
        }
    }

    private static JOptionPane find(Container c) {
        for (Component child : c.getComponents()) {
            if (child instanceof JOptionPane) {
                return (JOptionPane) child;
            }
            if (child instanceof Container) {
                JOptionPane p = find((Container) child);
                if (p != null) {
                    return p;
                }
            }
        }
        return null;
    }
}
