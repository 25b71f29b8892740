package l.a.a.a.a;

// SKELETON (issue 6 fills it)
public class b {
    public void a() {
    }
}
