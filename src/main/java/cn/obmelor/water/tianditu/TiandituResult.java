package cn.obmelor.water.tianditu;

/**
 * The "result" member of a reverse geocoding reply.
 */
public class TiandituResult {
}
