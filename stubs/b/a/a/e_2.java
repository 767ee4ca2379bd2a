// Stand-in for fastjson's JSONObject under its shrunk name (b.a.a.e_2): a JSON object as an ordered map.
package b.a.a;

import java.util.LinkedHashMap;

public class e_2 extends LinkedHashMap<String, Object> {
}
