// Plays the Unity game's part (README "Start"): reads the command file named by -Dhost.commands
// and makes each line's call by reflection, the way Unity calls the project's classes through JNI.
// Generic interpreter only; what is called, and with what, lives in the command files (example/).
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.TextView;

import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Executable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Robolectric runs run() as a single test on a simulated device. Native graphics mode lets the
 * Bitmap and Canvas in screenshot hold drawn pixels. JvmMemoryDebug replaces Debug.getMemoryInfo
 * for every call made during the run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = JvmMemoryDebug.class)
public class UnityHost {
    /**
     * Used when a line's head has neither a dot nor a leading $: the class's static getInstance()
     * supplies the target, and the head names a public instance method on it.
     */
    private static final String BRIDGE = "com.syravel.sdk.engine.unity.bridge.FIZZUnityBridge";
    /**
     * How long runLine waits for each ack proxy's first call before it prints a timeout and moves
     * on.
     */
    private static final long ACK_WAIT_MS = 30_000;
    /**
     * A marker distinct from null. convert returns it when an argument does not fit a parameter,
     * and invoke returns it for a void method, so a real null argument or null return stays
     * usable.
     */
    private static final Object NO = new Object();
    /**
     * Matches ${name.path}. For example, ${r.a.b} gives group 1 "r" and group 2 "a.b"; the dots
     * stay in group 2 for fill to split.
     */
    private static final Pattern FIELD = Pattern.compile("\\$\\{(\\w+)\\.([\\w.]+)}");

    /**
     * Values saved by "name = ..." lines and read back as $name; run seeds activity and context
     * before the first line.
     */
    private final Map<String, Object> kept = new HashMap<>();
    /**
     * Proxies made for the current line. The list is cleared at the start of each line and trimmed
     * by invoke when an overload fails, so only proxies passed to the call that ran are awaited.
     */
    private final List<Callback> lineProxies = new ArrayList<>();
    private Activity activity;

    /** One argument: its text, and whether it was a "quoted" string or a {..}/[..] JSON literal. */
    private static final class Tok {
        final String text;
        /**
         * A quoted token skips the *, null and $name rules and is never parsed as a number or
         * boolean; it fits only parameters that accept a String.
         */
        final boolean quoted;
        /**
         * A JSON token keeps its brackets. It becomes a Map, List or String[] when the parameter
         * takes one, otherwise the raw text if the parameter accepts a String, otherwise it does
         * not fit.
         */
        final boolean json;

        Tok(String text, boolean quoted, boolean json) {
            this.text = text;
            this.quoted = quoted;
            this.json = json;
        }
    }

    /** A printing proxy; an interface with onResult is an ack, which its line waits for. */
    private static final class Callback {
        /**
         * Set once when the proxy is made: true when the interface has a public method named
         * onResult.
         */
        final boolean ack;
        /**
         * The arguments of the proxy's first call, null until then. It is volatile because
         * runLine's polling loop reads it while whatever thread invokes the proxy writes it.
         */
        volatile Object[] firstArgs;

        Callback(boolean ack) {
            this.ack = ack;
        }
    }

    @Test
    public void run() throws Exception {
        // With no host.commands property, the test prints a note and passes without building an
        // activity.
        String file = System.getProperty("host.commands", "");
        if (file.isEmpty()) {
            System.out.println("UnityHost: no command file (-Dhost.commands=FILE)");
            return;
        }
        // setup() drives the Activity through create, start and resume. It is then stored as
        // UnityPlayer.currentActivity, so code that reads that field finds it.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = activity;
        kept.put("activity", activity);
        kept.put("context", activity);
        // Lines run in file order, and blank lines and # lines are skipped. An exception is
        // printed after !! and the next line still runs.
        for (String line : Files.readAllLines(Paths.get(file))) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            try {
                runLine(line);
            } catch (InvocationTargetException e) {
                System.out.println("!! " + e.getCause());
            } catch (Exception e) {
                System.out.println("!! " + e);
            }
            // Runs work the line posted to the main looper before the next line starts.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * A line is "[name =] head args...". The head is sleep, screenshot, type, tap, new Class,
     * $kept.method, pkg.Class.staticMethod, or a bare bridge method name. For example, "n =
     * $room.getName" calls getName on the object kept as room, prints "-> " and its result, and
     * keeps that result as n.
     */
    private void runLine(String line) throws Exception {
        List<Tok> toks = tokenize(line);
        String keep = null;
        // The "=" must be unquoted and followed by a head, so a three-token minimum applies. A
        // leading $ on the name is dropped, so "$x = foo" and "x = foo" both keep foo's result as
        // x.
        if (toks.size() > 2 && !toks.get(1).quoted && toks.get(1).text.equals("=")) {
            keep = toks.get(0).text.replaceFirst("^\\$", "");
            toks = toks.subList(2, toks.size());
        }
        String head = toks.get(0).text;
        List<Tok> args = toks.subList(1, toks.size());
        // Forgets the previous line's proxies, so only this line's acks are awaited.
        lineProxies.clear();
        Object result;
        switch (head) {
            case "sleep":
                idle(Long.parseLong(args.get(0).text));
                return;
            case "screenshot":
                screenshot(args.get(0).text);
                return;
            case "type":
                type(args.get(0).text);
                return;
            case "tap":
                tap(Float.parseFloat(args.get(0).text), Float.parseFloat(args.get(1).text));
                return;
            case "new":
                Class<?> c = Class.forName(args.get(0).text);
                // Public constructors are matched against the arguments like methods; the new
                // object is printed and can be kept.
                result = invoke(c.getConstructors(), null, args.subList(1, args.size()));
                break;
            default:
                // For $name.method the name ends at the first dot. For a static call the class
                // ends at the last dot, so a.b.C.m gives class a.b.C and method m. Instance
                // lookups use the kept object's runtime class.
                int dot = head.startsWith("$") ? head.indexOf('.') : head.lastIndexOf('.');
                if (head.startsWith("$")) {
                    String name = head.substring(1, dot);
                    if (!kept.containsKey(name)) {
                        throw new IllegalArgumentException("nothing kept as " + name);
                    }
                    Object target = kept.get(name);
                    result = invoke(methods(target.getClass(), head.substring(dot + 1), false), target, args);
                } else if (dot > 0) {
                    result = invoke(methods(Class.forName(head.substring(0, dot)), head.substring(dot + 1), true), null, args);
                } else {
                    Class<?> bridge = Class.forName(BRIDGE);
                    Object target = bridge.getMethod("getInstance").invoke(null);
                    result = invoke(methods(bridge, head, false), target, args);
                }
        }
        // A void call prints nothing here, while a method returning null prints "-> null".
        if (result != NO) {
            System.out.println("-> " + show(result));
        }
        // Each ack proxy is waited for in turn, for up to 30 s, with the looper running between
        // checks. For a void call, the first argument of the first ack that received one becomes
        // the line's result. So "x = voidCall *" keeps what the callback delivered.
        for (Callback cb : lineProxies) {
            if (cb.ack) {
                long end = System.currentTimeMillis() + ACK_WAIT_MS;
                while (cb.firstArgs == null && System.currentTimeMillis() < end) {
                    idle(10);
                }
                if (cb.firstArgs == null) {
                    System.out.println("timeout: no callback in " + ACK_WAIT_MS / 1000 + " s");
                } else if (result == NO && cb.firstArgs.length > 0) {
                    result = cb.firstArgs[0];
                }
            }
        }
        // A kept void result with no ack value stores null, which later converts to null for any
        // reference parameter.
        if (keep != null) {
            kept.put(keep, result == NO ? null : result);
        }
    }

    /**
     * getMethods lists public methods only, inherited ones included. The static-ness must match,
     * so a static and an instance method with the same name are never mixed.
     */
    private static Executable[] methods(Class<?> c, String name, boolean statics) {
        List<Executable> found = new ArrayList<>();
        for (Method m : c.getMethods()) {
            if (m.getName().equals(name) && Modifier.isStatic(m.getModifiers()) == statics) {
                found.add(m);
            }
        }
        if (found.isEmpty()) {
            throw new IllegalArgumentException("no " + (statics ? "static " : "") + "method " + name + " in " + c.getName());
        }
        return found.toArray(new Executable[0]);
    }

    /** Calls the first of the overloads whose parameters all take the arguments; NO for void. */
    private Object invoke(Executable[] overloads, Object target, List<Tok> args) throws Exception {
        // Sorting by signature text makes the choice among overloads with the same argument count
        // stable, instead of following getMethods' unspecified order. For example, with equal
        // modifiers and return type, m(int) sorts before m(java.lang.String) because 'i' precedes
        // 'j', so an unquoted 5 becomes an int.
        Arrays.sort(overloads, Comparator.comparing(Executable::toString));
        for (Executable e : overloads) {
            Class<?>[] types = e.getParameterTypes();
            if (types.length != args.size()) {
                continue;
            }
            // A snapshot of the proxy list taken before this overload's arguments are converted.
            // If the overload fails, retainAll drops any proxies made for it, so they are never
            // awaited.
            List<Callback> proxies = new ArrayList<>(lineProxies);
            Object[] values = new Object[types.length];
            boolean fits = true;
            for (int i = 0; i < types.length && fits; i++) {
                values[i] = convert(args.get(i), types[i]);
                // Stops at the first argument that does not fit.
                fits = values[i] != NO;
            }
            if (!fits) {
                lineProxies.retainAll(proxies);
                continue;
            }
            // Needed when a public method is declared in a class that is not public.
            e.setAccessible(true);
            if (e instanceof Constructor) {
                return ((Constructor<?>) e).newInstance(values);
            }
            Method m = (Method) e;
            Object result = m.invoke(target, values);
            return m.getReturnType() == void.class ? NO : result;
        }
        // Reached when no overload has this many parameters, or every matching overload rejected
        // an argument.
        throw new IllegalArgumentException("no overload of " + overloads[0].getName() + " takes these " + args.size() + " arguments");
    }

    /**
     * Returns the token as a value of the parameter type, or NO. The steps run in this order:
     * expand ${..}; apply the unquoted *, null and $name rules; handle JSON literals; accept any
     * parameter that takes a String; finally parse unquoted text as a number or boolean. For
     * example, an unquoted 42 gives 42 for int, "42" for String, and NO for boolean.
     */
    private Object convert(Tok t, Class<?> type) throws Exception {
        String s = fill(t.text);
        Class<?> boxed = box(type);
        if (!t.quoted && !t.json) {
            if (s.equals("*")) {
                // * fits an interface parameter with a fresh printing proxy; a class parameter
                // makes this overload not fit.
                return type.isInterface() ? proxy(type) : NO;
            }
            if (s.equals("null")) {
                // null fits any reference type but no primitive.
                return type.isPrimitive() ? NO : null;
            }
            // A kept value fits when the boxed parameter type accepts it, so a kept Integer fits
            // int. A $name that nothing is kept under falls through as literal text.
            if (s.startsWith("$") && kept.containsKey(s.substring(1))) {
                Object o = kept.get(s.substring(1));
                return o == null || boxed.isInstance(o) ? o : NO;
            }
        }
        // isAssignableFrom accepts Map, HashMap and Object here. Because this check comes before
        // the String rule, an Object parameter receives a Map rather than the text.
        if (t.json && s.startsWith("{") && type.isAssignableFrom(HashMap.class)) {
            return fromJson(new JSONObject(s));
        }
        if (t.json && s.startsWith("[") && type.isAssignableFrom(ArrayList.class)) {
            return fromJson(new JSONArray(s));
        }
        if (t.json && s.startsWith("[") && type == String[].class) {
            JSONArray a = new JSONArray(s);
            String[] out = new String[a.length()];
            for (int i = 0; i < out.length; i++) {
                out[i] = a.getString(i);
            }
            return out;
        }
        // Covers String, CharSequence and Object parameters.
        if (boxed.isAssignableFrom(String.class)) {
            return s;
        }
        if (t.quoted || t.json) {
            return NO;
        }
        try {
            // Text that does not parse gives NO, not an error. For example, 3.5 for an int
            // parameter fails, so an overload taking float or double can still fit.
            if (boxed == Integer.class) return Integer.parseInt(s);
            if (boxed == Long.class) return Long.parseLong(s);
            if (boxed == Float.class) return Float.parseFloat(s);
            if (boxed == Double.class) return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return NO;
        }
        // Only the exact words true and false fit; Boolean.parseBoolean alone would turn any other
        // word into false.
        if (boxed == Boolean.class && (s.equals("true") || s.equals("false"))) {
            return Boolean.parseBoolean(s);
        }
        return NO;
    }

    /**
     * Only the five primitive kinds convert handles are boxed. Others such as short or char come
     * back unchanged, so convert finds no rule for them and returns NO.
     */
    private static Class<?> box(Class<?> c) {
        if (!c.isPrimitive()) return c;
        if (c == int.class) return Integer.class;
        if (c == long.class) return Long.class;
        if (c == float.class) return Float.class;
        if (c == double.class) return Double.class;
        if (c == boolean.class) return Boolean.class;
        return c;
    }

    /** JSON objects and arrays as HashMap and ArrayList, other values as org.json reads them. */
    private static Object fromJson(Object v) throws Exception {
        if (v instanceof JSONObject) {
            JSONObject o = (JSONObject) v;
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = o.keys(); keys.hasNext(); ) {
                String k = keys.next();
                map.put(k, fromJson(o.get(k)));
            }
            return map;
        }
        if (v instanceof JSONArray) {
            JSONArray a = (JSONArray) v;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < a.length(); i++) {
                list.add(fromJson(a.get(i)));
            }
            return list;
        }
        // JSONObject.NULL becomes Java null.
        return v == JSONObject.NULL ? null : v;
    }

    /** Replaces each ${name.a.b} with that field of the JSON kept as name. */
    private String fill(String s) throws Exception {
        Matcher m = FIELD.matcher(s);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            // An unkept name or a value that is not a JSON object makes JSONObject throw, which
            // fails the whole line.
            Object v = new JSONObject(String.valueOf(kept.get(m.group(1))));
            for (String key : m.group(2).split("\\.")) {
                v = ((JSONObject) v).get(key);
            }
            // quoteReplacement keeps any $ or \ in the value literal.
            m.appendReplacement(out, Matcher.quoteReplacement(String.valueOf(v)));
        }
        return m.appendTail(out).toString();
    }

    /**
     * Each call on the proxy prints "callback Type.method args" and, if it is the first call,
     * records its arguments. Methods declared by Object use identity, so the proxy can serve as a
     * map key or set member.
     */
    private Object proxy(Class<?> type) {
        boolean ack = false;
        for (Method m : type.getMethods()) {
            ack |= m.getName().equals("onResult");
        }
        Callback cb = new Callback(ack);
        lineProxies.add(cb);
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (p, m, a) -> {
            if (m.getDeclaringClass() == Object.class) {
                switch (m.getName()) {
                    case "equals": return p == a[0];
                    case "hashCode": return System.identityHashCode(p);
                    default: return type.getSimpleName() + " proxy";
                }
            }
            StringBuilder line = new StringBuilder("callback " + type.getSimpleName() + "." + m.getName());
            for (Object o : a == null ? new Object[0] : a) {
                line.append(' ').append(show(o));
            }
            System.out.println(line);
            if (cb.firstArgs == null) {
                cb.firstArgs = a == null ? new Object[0] : a;
            }
            Class<?> r = m.getReturnType();
            // Returns a default: false for boolean, 0 for other primitives, and null for void and
            // object returns.
            return r == boolean.class ? false : r.isPrimitive() && r != void.class ? 0 : null;
        });
    }

    private static String show(Object o) {
        // Prints array elements, nested ones included, rather than an array's identity text.
        return o instanceof Object[] ? Arrays.deepToString((Object[]) o) : String.valueOf(o);
    }

    /** Lets ms of real time pass, running the main looper's due work every 10 ms. */
    private static void idle(long ms) throws InterruptedException {
        long end = SystemClock.uptimeMillis() + ms;
        while (SystemClock.uptimeMillis() < end) {
            // idleFor runs main-looper messages due within the next 10 ms, and the sleep gives
            // other threads real time to post results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    /**
     * Visible root views that have a laid-out width, in WindowManagerGlobal's order. screenshot
     * draws them in this order, and topWindow takes the last one.
     */
    private static List<View> windows() {
        WindowManagerGlobal wm = WindowManagerGlobal.getInstance();
        List<View> roots = new ArrayList<>();
        for (String name : wm.getViewRootNames()) {
            View root = wm.getRootView(name);
            if (root != null && root.getVisibility() == View.VISIBLE && root.getWidth() > 0) {
                roots.add(root);
            }
        }
        return roots;
    }

    private static View topWindow() {
        List<View> roots = windows();
        // Throws when no window passes the filter.
        return roots.get(roots.size() - 1);
    }

    /** Draws the windows bottom to top, as the screen shows them, into a PNG. */
    private static void screenshot(String file) throws Exception {
        List<View> roots = windows();
        // The first window in the list sets the bitmap size. Each window is drawn offset by its
        // own screen location.
        Bitmap bitmap = Bitmap.createBitmap(roots.get(0).getWidth(), roots.get(0).getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int[] at = new int[2];
        for (View root : roots) {
            root.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
            canvas.restore();
        }
        // getAbsoluteFile gives a bare file name a parent directory, so getParentFile is not null
        // there.
        new File(file).getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("-> " + file + " " + bitmap.getWidth() + "x" + bitmap.getHeight());
    }

    /** Commits text to the top window's focused view, as a soft keyboard does. */
    private static void type(String text) {
        View focused = topWindow().findFocus();
        // A view that returns no InputConnection is reported the same way as having no focus.
        InputConnection ic = focused == null ? null : focused.onCreateInputConnection(new EditorInfo());
        if (ic == null) {
            throw new IllegalStateException("no focused view takes text");
        }
        // A newCursorPosition of 1 places the cursor after the committed text.
        ic.commitText(text, 1);
        System.out.println("-> " + focused.getClass().getSimpleName()
                + (focused instanceof TextView ? " " + ((TextView) focused).getText() : ""));
    }

    /** A finger down and up at x, y (pixels) of the top window. */
    private static void tap(float x, float y) {
        View root = topWindow();
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        // Both events share one down time, and the up is stamped 50 ms later. The coordinates are
        // relative to the root view that receives them.
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        // Obtained events go back to MotionEvent's pool after dispatch.
        down.recycle();
        up.recycle();
    }

    /**
     * Splits a line on whitespace into three kinds of token. "..." strings treat a backslash as
     * escaping the next character. {..} and [..] literals end by bracket depth, ignoring brackets
     * inside JSON strings. Anything else is a bare word. For example, send "a b" {"k":[1]} 5 gives
     * send, a b (quoted), {"k":[1]} (json) and 5.
     */
    private static List<Tok> tokenize(String line) {
        List<Tok> toks = new ArrayList<>();
        int i = 0;
        int n = line.length();
        while (i < n) {
            char c = line.charAt(i);
            if (Character.isWhitespace(c)) {
                i++;
            } else if (c == '"') {
                StringBuilder sb = new StringBuilder();
                for (i++; i < n && line.charAt(i) != '"'; i++) {
                    if (line.charAt(i) == '\\' && i + 1 < n) {
                        i++;
                    }
                    sb.append(line.charAt(i));
                }
                // Steps past the closing quote; an unterminated string takes the rest of the line.
                i++;
                toks.add(new Tok(sb.toString(), true, false));
            } else if (c == '{' || c == '[') {
                int start = i;
                int depth = 0;
                boolean inString = false;
                for (; i < n; i++) {
                    char d = line.charAt(i);
                    if (inString) {
                        // The backslash skips the escaped character, so \" does not end the
                        // string.
                        if (d == '\\') i++;
                        else if (d == '"') inString = false;
                    } else if (d == '"') {
                        inString = true;
                    } else if (d == '{' || d == '[') {
                        depth++;
                    } else if ((d == '}' || d == ']') && --depth == 0) {
                        i++;
                        break;
                    }
                }
                // An unbalanced literal takes the rest of the line.
                toks.add(new Tok(line.substring(start, i), false, true));
            } else {
                int start = i;
                while (i < n && !Character.isWhitespace(line.charAt(i))) {
                    i++;
                }
                toks.add(new Tok(line.substring(start, i), false, false));
            }
        }
        return toks;
    }
}
