// Stand-in for fastjson's parser Feature enum under its shrunk name (b.a.a.p.b_2); OrderedField keeps
// object keys in the order of the text (the stand-in parser always does).
package b.a.a.p;

public enum b_2 {
    OrderedField
}
