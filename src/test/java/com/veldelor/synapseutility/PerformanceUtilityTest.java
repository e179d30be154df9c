package com.veldelor.synapseutility;

import static com.syravel.sdk.StandInServerRule.await;
import static org.junit.Assert.assertTrue;

import example.JvmMemoryDebug;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The memory reading under the Unity host's shadow of android.os.Debug, which supplies this JVM's heap in use. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = JvmMemoryDebug.class)
public class PerformanceUtilityTest {
    @Test
    public void samplerReportsTheSuppliedMemoryThroughUnitySendMessage() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        System.setOut(new PrintStream(captured, true));
        String line = "UnitySendMessage Managers.AndroidMemoryCallback 1234,";
        try {
            PerformanceUtility.BeginMemoryMonitoring(20);
            await(() -> captured.toString().split(line, -1).length >= 3);
            long bytes = PerformanceUtility.GetRealMemoryUsageBytes();
            assertTrue(bytes + " bytes", bytes > 0 && bytes % 1024 == 0 && JvmMemoryDebug.SUPPLIED_KB.contains((int) (bytes / 1024)));
            // the sampler that took this reading sends it right after
            await(() -> captured.toString().contains(line + bytes + "\n"));
        } finally {
            // the samplers never end: on their next pass they sleep for good
            PerformanceUtility.BeginMemoryMonitoring(Long.MAX_VALUE);
            System.setOut(out);
        }
    }
}
