/*
 * Reads the source tables named in a JSON config as Parquet temp tables, full-joins them, and
 * produces the newest version of each keyed row. A row whose key appears on only one side passes
 * straight through. A row on both sides is compared by MD5 over its non-excluded columns, keeping
 * the current row when the hashes match and the delta row when they differ. The result is saved
 * with the config's partitions and its historical mode and path.
 */
package telrivex

import functions.SparkHelper
import functions.Function
import org.apache.spark.sql.functions._

object LoadTable {
  
  def main(args: Array[String]) {
    
    val helper = new SparkHelper
    val sc = helper.getSparkContext("local", "LoadHiveTable")
    val hiveContext = helper.getHiveContext(sc)
    val sqlContext = helper.getSQLContext(sc)
    val function = new Function
    
    val objectGenerator = new ObjectGenerator
    val programBuilder = objectGenerator.SatelliteParamDF(sqlContext, "data/json/bpijson.json", "SAT_AC_MAIN")
    
    /* Run all sorts of UDF Registrations at this point */
    hiveContext.udf.register("julianToDate", function.convertJulianToDate)
    hiveContext.udf.register("JTD", function.convertJulianToDate)
    
    val selectExpr = programBuilder.selectQuery
    val excludeHash = programBuilder.excludeInHashQuery
    
    /* Register each source table as a temp table */
    programBuilder.tables.
      map{table => hiveContext.read.parquet(table.dir).registerTempTable(table.name)}
    
    /* Register completed */
    val joinedDF = hiveContext.sql(programBuilder.fullJoinQuery)
    
    val combinedDFList = joinedDF.columns.toList
    
    // The key column is picked from the joined column names and is used below to tell which side a
    // row came from.
    val keyColumn =  function.generateColumnCompare(combinedDFList)
    val deltaList = function.aliasedColumnList(selectExpr, "delta", combinedDFList)
    val currentList = function.aliasedColumnList(selectExpr, "latest", combinedDFList)
    val md5Convert = function.md5
    val excludeDelta = function.aliasedColumnList(excludeHash, "delta", combinedDFList)
    val excludeCurrent = function.aliasedColumnList(excludeHash, "latest", combinedDFList)
    
    // A null latest key means the key exists only in delta, and the reverse for the next line, so
    // each such row keeps its one side.
    val hasDeltaDF = joinedDF.filter("latest." + keyColumn + " is null").selectExpr(deltaList:_*)
    val hasCurrentDF = joinedDF.filter("delta." + keyColumn + " is null").selectExpr(currentList:_*)
    val partialCurrentDF = hasDeltaDF.unionAll(hasCurrentDF)
    
    // Rows keyed on both sides get one MD5 per side over that side's columns minus the excluded
    // ones, so matching hashes mean no tracked column changed.
    val evaluatedDF = joinedDF.
      filter("latest." + keyColumn + " is not null and " + "delta." + keyColumn + " is not null").
      selectExpr(deltaList:::currentList:_*).
      withColumn("HashCurrent", md5Convert(array(function.colList(currentList.filterNot(excludeCurrent.toSet)):_*))).
      withColumn("HashDelta", md5Convert(array(function.colList(deltaList.filterNot(excludeDelta.toSet)):_*)))

    val unchangedDF = evaluatedDF.filter("HashCurrent = HashDelta").selectExpr(currentList:_*)
    val changedDF = evaluatedDF.filter("HashCurrent != HashDelta").selectExpr(deltaList:_*)
    val historicalDF = evaluatedDF.filter("HashCurrent != HashDelta").selectExpr(currentList:_*).selectExpr(selectExpr:_*)

    // The newest set is the unchanged current rows, the changed delta rows and the one-sided rows,
    // all projected through the select expressions.
    val newestDF = unchangedDF.unionAll(changedDF).unionAll(partialCurrentDF).selectExpr(selectExpr:_*)

    val hiveHistoricalDF = hiveContext.createDataFrame(historicalDF.rdd, historicalDF.schema)
    val hiveNewestDF = hiveContext.createDataFrame(newestDF.rdd, newestDF.schema)
    
    objectGenerator.SaveToTargetTable(hiveNewestDF, programBuilder.partitions, programBuilder.historical.mode, programBuilder.historical.path)
      
  }
}
