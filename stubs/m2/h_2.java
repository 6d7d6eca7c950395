// Stands in for a Glide bitmap Transformation (shrunk name m2.h_2).
package m2;

public class h_2 {
}
