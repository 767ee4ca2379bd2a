// Stand-in for fastjson's JSONArray under its shrunk name (b.a.a.b_2): a JSON array as a list.
package b.a.a;

import java.util.ArrayList;

public class b_2 extends ArrayList<Object> {
}
