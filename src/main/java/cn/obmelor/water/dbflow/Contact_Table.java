/*
 * DBFlow ModelAdapter that maps Contact objects to the Contact table, which has an auto-increment
 * integer id and four text columns. The Property constants name the columns for typed queries. The
 * bind methods fill ContentValues or prepared statements in the column order of the SQL strings at
 * the end of the class. loadFromCursor copies a row back into a model. exists and
 * getPrimaryConditionClause match rows by id alone. updateAutoIncrement writes a generated key
 * back into the model.
 */
package cn.obmelor.water.dbflow;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * This is generated code. Please do not modify
 */
public final class Contact_Table extends ModelAdapter<Contact> {
  /**
   * Primary Key id
   */
  public static final Property<Integer> id = new Property<Integer>(Contact.class, "id");

  public static final Property<String> name = new Property<String>(Contact.class, "name");

  public static final Property<String> sex = new Property<String>(Contact.class, "sex");

  public static final Property<String> tel = new Property<String>(Contact.class, "tel");

  public static final Property<String> address = new Property<String>(Contact.class, "address");

  /**
   * The array order matches the column order in getCreationQuery and getCompiledStatementQuery.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, name, sex, tel, address};

  public Contact_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Contact> getModelClass() {
    return Contact.class;
  }

  @Override
  public final Contact newInstance() {
    return new Contact();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first means both "name" and "`name`" reach the backticked cases; any other name
    // throws IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`name`": {
        return name;
      }
      case "`sex`": {
        return sex;
      }
      case "`tel`": {
        return tel;
      }
      case "`address`": {
        return address;
      }
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void updateAutoIncrement(Contact model, Number id) {
    // intValue keeps only the low 32 bits, so a key beyond int range would not be stored correctly
    // in the model.
    model.setId(id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(Contact model) {
    return model.getId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final ModelSaver<Contact> createSingleModelSaver() {
    return new AutoIncrementModelSaver<Contact>();
  }

  @Override
  public final String getTableName() {
    return "`Contact`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, Contact model) {
    // id is left out here so that SQLite assigns it on insert.
    contentValues.put("`name`", model.getName());
    contentValues.put("`sex`", model.getSex());
    contentValues.put("`tel`", model.getTel());
    contentValues.put("`address`", model.getAddress());
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, Contact model) {
    // This full-row form adds id in front of the insert columns, for writes that keep an existing
    // key.
    contentValues.put("`id`", model.getId());
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Contact model, int start) {
    // Placeholders are offset by start. With start 0, they fill 1–4 of getInsertStatementQuery.
    // bindToStatement passes 1, so id takes 1 and name through address take 2–5, matching the five
    // placeholders of getCompiledStatementQuery.
    statement.bindStringOrNull(start + 1, model.getName());
    statement.bindStringOrNull(start + 2, model.getSex());
    statement.bindStringOrNull(start + 3, model.getTel());
    statement.bindStringOrNull(start + 4, model.getAddress());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, Contact model) {
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Contact model) {
    // Six parameters are bound. Parameter 1 sets id to its current value, 2–5 are the text fields,
    // and 6 repeats id for the WHERE clause, so the key never changes.
    statement.bindLong(1, model.getId());
    statement.bindStringOrNull(2, model.getName());
    statement.bindStringOrNull(3, model.getSex());
    statement.bindStringOrNull(4, model.getTel());
    statement.bindStringOrNull(5, model.getAddress());
    statement.bindLong(6, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Contact model) {
    statement.bindLong(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Contact model) {
    // Columns are read by name, so their position in the cursor does not matter.
    model.setId(cursor.getIntOrDefault("id"));
    model.setName(cursor.getStringOrDefault("name"));
    model.setSex(cursor.getStringOrDefault("sex"));
    model.setTel(cursor.getStringOrDefault("tel"));
    model.setAddress(cursor.getStringOrDefault("address"));
  }

  @Override
  public final boolean exists(Contact model, DatabaseWrapper wrapper) {
    // An id of 0 or less counts as unsaved and skips the query; otherwise the row count for that
    // id decides the result.
    return model.getId() > 0 && SQLite.selectCountOf()
    .from(Contact.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Contact model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes this statement do nothing when the table is already present.
    return "CREATE TABLE IF NOT EXISTS `Contact`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `sex` TEXT, `tel` TEXT, `address` TEXT)";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `Contact`(`name`,`sex`,`tel`,`address`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Contact`(`id`,`name`,`sex`,`tel`,`address`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // id appears in both SET and WHERE; binding them to the same value leaves the key unchanged.
    return "UPDATE `Contact` SET `id`=?,`name`=?,`sex`=?,`tel`=?,`address`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Contact` WHERE `id`=?";
  }
}
