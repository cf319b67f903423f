/*
 * Checks through reflection that the private nested LaunchCallback passes false to its listener
 * when a success response carries a null result.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.obraren.tool.network.response.IResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class ToolLaunchServiceTest {

    @Test
    @SuppressWarnings("unchecked")
    public void aFlagAnswerWithoutAResultCountsAsNoSplash() throws Exception {
        List<Boolean> heard = new ArrayList<>();
        // The nested class is not accessible here, so it is loaded by its binary name.
        Constructor<?> launchCallback = Class.forName("unnamed.ToolLaunchService$LaunchCallback")
                .getDeclaredConstructor(long.class, Callback3.class);
        launchCallback.setAccessible(true);
        IResponse<Boolean> response = (IResponse<Boolean>) launchCallback.newInstance(0L,
                (Callback3<Boolean, Unit>) showSplash -> {
                    heard.add(showSplash);
                    return Unit.INSTANCE;
                });

        response.onSuccess(null);

        // Exactly one value, false, must reach the listener.
        assertEquals(List.of(false), heard);
    }
}
