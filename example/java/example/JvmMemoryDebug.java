// The host's part of android.os.Debug under Robolectric (README "Start"): Robolectric's own
// getMemoryInfo is a native stub that fills nothing, so this supplies the process's memory from
// this JVM: the heap in use, in KB, as the private dirty figure.
package example;

import android.os.Debug;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDebug;

@Implements(Debug.class)
public class JvmMemoryDebug extends ShadowDebug {
    /** Every figure supplied so far, in KB. */
    public static final Set<Integer> SUPPLIED_KB = ConcurrentHashMap.newKeySet();

    @Implementation
    protected static void getMemoryInfo(Debug.MemoryInfo memoryInfo) {
        Runtime runtime = Runtime.getRuntime();
        int usedKB = (int) ((runtime.totalMemory() - runtime.freeMemory()) / 1024);
        memoryInfo.dalvikPrivateDirty = usedKB;
        memoryInfo.nativePrivateDirty = 0;
        memoryInfo.otherPrivateDirty = 0;
        SUPPLIED_KB.add(usedKB);
    }
}
